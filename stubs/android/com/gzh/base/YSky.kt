// Stand-in for the ad SDK's entry point (not served; ads are not rebuilt): ads are never shown,
// no marker file is kept, and the server config request finishes at once.
package com.gzh.base

import android.content.Context
import com.gzh.base.yok.YOkCallBack

object YSky {
    const val XT_NATIVE = "XT_NATIVE"
    const val XT_FULLVIDEO = "XT_FULLVIDEO"

    fun getYIsShow(): Boolean = false

    fun isYTagApp(): Boolean = false

    /** Decodes nothing: hands the value back. */
    fun decode(value: String): String = value

    fun findXBeanByPositionId(positionId: String): Any? = null

    fun deviceYActive() {}

    fun isYBjFileExistx(): Boolean = false

    fun isYMarker(): Boolean = false

    fun writeYBjFilex(context: Context) {}

    fun reqYFirstSerConfig(callBack: YOkCallBack, newApi: Boolean) = callBack.finish()
}
