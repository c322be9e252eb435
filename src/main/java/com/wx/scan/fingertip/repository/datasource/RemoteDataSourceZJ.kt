/*
 * Wraps the remote calls for translation, stretch restore, feedback and update status, and turns
 * each raw response into a ZJResultDataSup. Every call builds a new SupRetrofitClientZJ(1) and
 * uses its service. Feedback and update checks go through safeApiCall around inner request
 * methods, while translation and stretch restore call the service directly.
 */
package com.wx.scan.fingertip.repository.datasource

import com.wx.scan.fingertip.api.SupRetrofitClientZJ
import com.wx.scan.fingertip.bean.StretchRestoreResponse
import com.wx.scan.fingertip.bean.TranslationResponse
import com.wx.scan.fingertip.bean.ZJSupFeedbackBean
import com.wx.scan.fingertip.bean.ZJSupUpdateBean
import com.wx.scan.fingertip.bean.ZJSupUpdateRequest
import com.wx.scan.fingertip.bean.base.ZJResultDataSup
import com.wx.scan.fingertip.util.safeApiCall

import java.io.IOException
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

class RemoteDataSourceZJ {

    suspend fun getTranslation(
        accessToken: String,
        requestBody: HashMap<String, RequestBody>,
        image: MultipartBody.Part
    ): ZJResultDataSup<TranslationResponse> {
        val bdService = SupRetrofitClientZJ(1).service
        val response = bdService.getTranslation(accessToken, requestBody, image)

        // An error_code of 0 means success; any other value returns ErrorMessage carrying
        // error_msg instead of an exception.
        return if (response.error_code == 0)
            ZJResultDataSup.Success(response.data)
        else ZJResultDataSup.ErrorMessage(response.error_msg)
    }

    /**
     * Runs requestFeedback inside safeApiCall; requestFeedback is public too, so callers can also
     * reach it without this wrapper.
     */
    suspend fun feedback(bean: ZJSupFeedbackBean) = safeApiCall {
        requestFeedback(bean)
    }

    suspend fun stretchRestore(
        accessToken: String, data: HashMap<String, String>
    ): ZJResultDataSup<StretchRestoreResponse> {
        val service = SupRetrofitClientZJ(1).service
        val response = service.stretchRestore(accessToken, data)
        // The whole response is wrapped as Success without checking any status field.
        return ZJResultDataSup.Success(response)
    }


    suspend fun requestFeedback(bean: ZJSupFeedbackBean): ZJResultDataSup<String> {
        val service = SupRetrofitClientZJ(1).service
        val response = service.getFeedResult(bean)
        // Only code 200 counts as success; for example, 500 yields an Error whose IOException text
        // has response.message appended with no separator.
        return if (response.code == 200) {
            ZJResultDataSup.Success(response.data)
        } else {
            ZJResultDataSup.Error(IOException("Failed to get feedback" + response.message))
        }
    }

    suspend fun getUpdateStatu(bean: ZJSupUpdateRequest) = safeApiCall {
        updateStatu(bean)
    }

    suspend fun updateStatu(bean: ZJSupUpdateRequest): ZJResultDataSup<ZJSupUpdateBean> {
        val service = SupRetrofitClientZJ(1).service
        val response = service.getUpdate(bean)
        // Uses the same rule as requestFeedback: code 200 gives Success, and anything else gives
        // an Error wrapping an IOException.
        return if (response.code == 200) {
            ZJResultDataSup.Success(response.data)
        } else {
            ZJResultDataSup.Error(IOException("Failed to " + response.message))
        }
    }
}
