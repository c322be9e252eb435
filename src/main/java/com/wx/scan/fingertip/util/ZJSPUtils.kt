/*
 * Reads and writes booleans in a private preferences file, separate from the one MmkvUtilZJ uses.
 */
package com.wx.scan.fingertip.util

import android.content.Context
import com.wx.scan.fingertip.app.ZJMyApplication

class ZJSPUtils private constructor() {

    private val sp = ZJMyApplication.CONTEXT.getSharedPreferences("sp_zj", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    companion object {
        // Each call builds a new instance, but all instances read the same file, so values are
        // shared.
        fun getInstance() = ZJSPUtils()
    }
}
