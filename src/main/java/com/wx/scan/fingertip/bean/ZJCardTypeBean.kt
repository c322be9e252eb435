/*
 * A selectable card type; isChoose is mutable for toggling.
 */
package com.wx.scan.fingertip.bean

data class ZJCardTypeBean(val name: String, var isChoose: Boolean)
