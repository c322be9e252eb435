/*
 * Keeps the agreement flag through MmkvUtilZJ and reports whether OcrUtilSup holds a non-empty
 * token.
 */
package com.wx.scan.fingertip.config

import com.wx.scan.fingertip.ui.zsscan.OcrUtilSup
import com.wx.scan.fingertip.util.MmkvUtilZJ

object ZJPSAppConfig {

    fun isAgree(): Boolean = MmkvUtilZJ.getBoolean("agreement")

    fun saveAgreement(agree: Boolean) = MmkvUtilZJ.set("agreement", agree)

    fun hasGotToken(): Boolean = !OcrUtilSup.accessToken.isNullOrEmpty()
}
