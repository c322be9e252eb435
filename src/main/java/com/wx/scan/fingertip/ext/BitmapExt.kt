package com.wx.scan.fingertip.ext

import android.graphics.Bitmap
import java.io.File

/** Writes the bitmap as PNG; true on success. */
fun saveBitmap(bitmap: Bitmap, file: File): Boolean =
    try {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: Exception) {
        false
    }
