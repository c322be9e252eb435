package com.wx.scan.fingertip.util

import android.content.Context
import android.os.Build

object AppRomutilsZJ {

    /** True on a Huawei or Honor ROM. */
    fun 궤(context: Context): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)
}
