/*
 * Request body of getFeedResult, carrying the feedback text.
 */
package com.wx.scan.fingertip.bean

data class ZJSupFeedbackBean(val content: String)
