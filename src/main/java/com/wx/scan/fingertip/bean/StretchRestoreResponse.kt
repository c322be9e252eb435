/*
 * Parsed reply of stretchRestore; image stays null when absent.
 */
package com.wx.scan.fingertip.bean

data class StretchRestoreResponse(val image: String? = null)
