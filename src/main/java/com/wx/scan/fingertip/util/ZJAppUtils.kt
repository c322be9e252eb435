/*
 * Reads the installed package's version name through the application context, empty when none is
 * set.
 */
package com.wx.scan.fingertip.util

import com.wx.scan.fingertip.app.ZJMyApplication

object ZJAppUtils {

    fun getAppVersionName(): String {
        val context = ZJMyApplication.CONTEXT
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
