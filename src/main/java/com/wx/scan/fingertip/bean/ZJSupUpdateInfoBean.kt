/*
 * Version details matching NewVersionDialogZJ's parameters; absent fields null or false.
 */
package com.wx.scan.fingertip.bean

data class ZJSupUpdateInfoBean(
    val versionId: String? = null,
    val versionBody: String? = null,
    val downloadUrl: String? = null,
    val mustUpdate: Boolean = false
)
