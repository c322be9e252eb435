/*
 * Reads a whole file into memory; a missing path throws instead of returning empty bytes.
 */
package com.wx.scan.fingertip.util

import java.io.File

object ZmFileUtils {

    fun readFileByBytes(path: String): ByteArray = File(path).readBytes()
}
