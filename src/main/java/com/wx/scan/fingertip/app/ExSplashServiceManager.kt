package com.wx.scan.fingertip.app

import android.app.Activity
import com.wx.scan.fingertip.util.MmkvUtilZJ

/** Hands the user's consent to the device's splash-ad service; here it is kept in preferences. */
class ExSplashServiceManager(private val activity: Activity) {

    fun enableUserInfo(enable: Boolean) = MmkvUtilZJ.set("ex_splash_user_info", enable)
}
