// Stand-in for the UMeng analytics SDK (not served): events are written to the log, and only
// after init, which the app calls once the user has agreed; earlier events are dropped.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {

    private var started = false

    fun init(context: Context) {
        started = true
    }

    fun onEvent(context: Context, id: String) {
        if (started) Log.i("MobclickAgent", "event $id")
    }
}
