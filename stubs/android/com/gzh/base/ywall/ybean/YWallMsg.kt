// Stand-in for the ad SDK's wall message posted on EventBus (not served); 궤() is its code.
package com.gzh.base.ywall.ybean

class YWallMsg(private val code: Int) {
    fun 궤(): Int = code
}
