/*
 * Declares the Retrofit endpoints as suspend functions, so each must be called from a coroutine.
 * Three config-server calls come back wrapped in SupBaseResponse. There is also an OAuth token
 * request and two image-processing calls. Both image calls send the token from getAccessToken as
 * the access_token query parameter, so a token has to be fetched before either can succeed.
 */
package com.wx.scan.fingertip.api

import com.wx.scan.fingertip.bean.StretchRestoreResponse
import com.wx.scan.fingertip.bean.TranslationResponse
import com.wx.scan.fingertip.bean.ZJSupAgreementConfig
import com.wx.scan.fingertip.bean.ZJSupFeedbackBean
import com.wx.scan.fingertip.bean.ZJSupUpdateBean
import com.wx.scan.fingertip.bean.ZJSupUpdateRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

interface SupApiService {

    @GET("api/agreement/config")
    suspend fun getAgreementConfig(): SupBaseResponse<List<ZJSupAgreementConfig>>

    @POST("api/feedback")
    suspend fun getFeedResult(@Body bean: ZJSupFeedbackBean): SupBaseResponse<String>

    @POST("api/update")
    suspend fun getUpdate(@Body bean: ZJSupUpdateRequest): SupBaseResponse<ZJSupUpdateBean>

    /**
     * All three credentials go in the query string; the request has no body.
     */
    @POST("oauth/2.0/token")
    suspend fun getAccessToken(
        @Query("grant_type") grantType: String,
        @Query("client_id") apiKey: String,
        @Query("client_secret") secretKey: String
    ): SupImageResponse<String>

    @FormUrlEncoded
    @POST("rest/2.0/image-process/v1/stretch_restore")
    suspend fun stretchRestore(
        @Query("access_token") token: String,
        @FieldMap fields: HashMap<String, String>
    ): StretchRestoreResponse

    @Multipart
    @POST("rest/2.0/image-process/v1/translate")
    suspend fun getTranslation(
        @Query("access_token") token: String,
        @PartMap parts: HashMap<String, RequestBody>,
        @Part image: MultipartBody.Part
    ): SupImageResponse<TranslationResponse>
}

/** Answer of the config server. */
data class SupBaseResponse<T>(val code: Int, val message: String, val data: T)

/** Answer of the image API: error_code 0 is success. */
data class SupImageResponse<T>(val error_code: Int, val error_msg: String, val data: T)
