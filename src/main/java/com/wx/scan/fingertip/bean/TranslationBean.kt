/*
 * A language entry pairing a display name with its code.
 */
package com.wx.scan.fingertip.bean

data class TranslationBean(val name: String, val code: String)
