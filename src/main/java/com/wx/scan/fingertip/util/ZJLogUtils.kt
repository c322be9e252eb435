/*
 * Logs the message at error level under the given tag.
 */
package com.wx.scan.fingertip.util

import android.util.Log

object ZJLogUtils {

    fun eTag(tag: String, message: String) {
        Log.e(tag, message)
    }
}
