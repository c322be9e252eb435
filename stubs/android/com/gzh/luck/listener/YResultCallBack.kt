// Stand-in for the ad SDK's ad result callback (not served).
package com.gzh.luck.listener

interface YResultCallBack {
    fun onClose()
    fun onSuccess()
}
