package com.wx.scan.fingertip.util

import android.content.Context
import android.content.pm.PackageManager

object ZJChannelUtilSup {

    /** The channel from the manifest's meta-data CHANNEL, "" when absent. */
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
}
