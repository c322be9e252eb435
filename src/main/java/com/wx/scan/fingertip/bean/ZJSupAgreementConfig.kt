/*
 * One getAgreementConfig entry; absent fields default to 0 and null.
 */
package com.wx.scan.fingertip.bean

data class ZJSupAgreementConfig(val protocolType: Int = 0, val protocolUrl: String? = null)
