package com.wx.scan.fingertip.ext

import android.graphics.Bitmap
import java.io.File

/** Writes the bitmap in [format] (PNG unless given); true on success. */
fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): Boolean =
    try {
        file.outputStream().use { bitmap.compress(format, 100, it) }
    } catch (e: Exception) {
        false
    }
