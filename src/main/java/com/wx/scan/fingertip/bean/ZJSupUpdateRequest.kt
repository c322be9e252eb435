/*
 * Request body of getUpdate, carrying the channel string.
 */
package com.wx.scan.fingertip.bean

data class ZJSupUpdateRequest(val channel: String)
