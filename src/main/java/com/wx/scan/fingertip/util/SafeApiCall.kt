package com.wx.scan.fingertip.util

import com.wx.scan.fingertip.bean.base.ZJResultDataSup

/** Runs the call; an exception becomes [ZJResultDataSup.Error]. */
suspend fun <T> safeApiCall(call: suspend () -> ZJResultDataSup<T>): ZJResultDataSup<T> =
    try {
        call()
    } catch (e: Exception) {
        ZJResultDataSup.Error(e)
    }
