package com.wx.scan.fingertip.ui.zsscan

import android.content.Context
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.api.SupRetrofitClientZJ
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Gets the image API's access token with the app's API key and secret. */
object OcrUtilSup {

    interface InitListener {
        fun onResult(result: Boolean?)
    }

    interface TokenListener {
        fun onResult(token: String?)
    }

    var accessToken: String? = null

    /** Answers both listeners on the main thread: true and the token, or false and null. */
    fun initOcr(context: Context, initListener: InitListener?, tokenListener: TokenListener? = null) {
        val apiKey = context.getString(R.string.api_key)
        val secretKey = context.getString(R.string.secret_key)
        CoroutineScope(Dispatchers.Main).launch {
            val token = try {
                val response = SupRetrofitClientZJ(1).service.getAccessToken("client_credentials", apiKey, secretKey)
                if (response.error_code == 0) response.data else null
            } catch (e: Exception) {
                null
            }
            if (!token.isNullOrEmpty()) {
                accessToken = token
            }
            initListener?.onResult(!token.isNullOrEmpty())
            tokenListener?.onResult(token)
        }
    }
}
