package com.wx.scan.fingertip.ui.zsscan

import android.content.Context
import java.io.File

/** Files in the app's own storage. */
object ZJFileUtilSup {

    fun getSaveFile(context: Context, name: String = "pic.jpg"): File = File(context.filesDir, name)
}
