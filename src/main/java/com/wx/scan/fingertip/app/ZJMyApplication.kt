/*
 * Sets up the process at launch. It stores the application as a global context, starts Koin with
 * appModule, and starts analytics only when agreement was already saved.
 */
package com.wx.scan.fingertip.app

import android.app.Application
import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.wx.scan.fingertip.config.ZJPSAppConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class ZJMyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // CONTEXT is lateinit, so anything reading it before this line throws,
        // SupRetrofitClientZJ's base URL lookup included.
        CONTEXT = this
        startKoin {
            androidContext(this@ZJMyApplication)
            modules(appModule)
        }
        // Analytics starts only after the user has agreed; the splash calls initSDK on agreement.
        if (ZJPSAppConfig.isAgree()) {
            initSDK()
        }
    }

    fun initSDK() {
        MobclickAgent.init(this)
    }

    companion object {
        lateinit var CONTEXT: Context
    }
}
