// Stand-in for the ad SDK's ad loader (not served; ads are not rebuilt): a loaded ad shows
// nothing and closes at once through its callback.
package com.gzh.luck.na_and_vi

import android.app.Activity
import android.view.ViewGroup
import com.gzh.luck.listener.YResultCallBack

class LuckSource private constructor(private val callBack: YResultCallBack?) {

    fun load() {
        callBack?.onClose()
    }

    class Builder(activity: Activity, configBean: Any?) {
        private var callBack: YResultCallBack? = null

        fun setViewGroup(viewGroup: ViewGroup) = this

        fun setPreload(preload: Boolean) = this

        fun setYResultCallBack(callBack: YResultCallBack) = apply { this.callBack = callBack }

        fun builder() = LuckSource(callBack)
    }
}
