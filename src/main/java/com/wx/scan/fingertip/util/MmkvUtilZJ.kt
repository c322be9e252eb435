/*
 * Keeps app settings in one private SharedPreferences file reached through the application's
 * static context. Every write goes through apply(), so it returns before the disk write finishes.
 * Missing keys read as false, "" or the caller's default.
 */
package com.wx.scan.fingertip.util

import android.content.Context
import android.content.SharedPreferences
import com.wx.scan.fingertip.app.ZJMyApplication

/** Key-value settings of the app, kept in SharedPreferences. */
object MmkvUtilZJ {

    /**
     * The file is looked up again on each access, so ZJMyApplication.CONTEXT must be set before
     * first use.
     */
    private val sp: SharedPreferences
        get() = ZJMyApplication.CONTEXT.getSharedPreferences("mmkv_zj", Context.MODE_PRIVATE)

    fun set(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun set(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    /**
     * A missing key and a stored null both read as an empty string.
     */
    fun getString(key: String): String = sp.getString(key, null) ?: ""

    fun getLong(key: String, default: Long): Long = sp.getLong(key, default)

    fun setLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()
}
