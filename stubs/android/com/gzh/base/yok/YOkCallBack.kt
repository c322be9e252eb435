// Stand-in for the ad SDK's config callback (not served).
package com.gzh.base.yok

abstract class YOkCallBack {
    abstract fun finish()
}
