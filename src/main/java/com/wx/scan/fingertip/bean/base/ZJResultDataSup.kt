/*
 * A call outcome: Success carries data, while Error and ErrorMessage, typed Nothing, fit any
 * result type.
 */
package com.wx.scan.fingertip.bean.base

sealed class ZJResultDataSup<out T> {
    data class Success<out T>(val data: T) : ZJResultDataSup<T>()
    data class Error(val exception: Exception) : ZJResultDataSup<Nothing>()
    data class ErrorMessage(val message: String) : ZJResultDataSup<Nothing>()
}
