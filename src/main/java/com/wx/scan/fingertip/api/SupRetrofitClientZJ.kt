package com.wx.scan.fingertip.api

import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.app.ZJMyApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Retrofit client of the config server and image API; its base URL is the setting base_url. */
class SupRetrofitClientZJ(type: Int) {

    val service: SupApiService = Retrofit.Builder()
        .baseUrl(ZJMyApplication.CONTEXT.getString(R.string.base_url))
        .client(OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SupApiService::class.java)
}
