/*
 * Throttles view clicks: each listener keeps its own last-accepted time, so the one-second window
 * is counted per view.
 */
package com.wx.scan.fingertip.util

import android.os.SystemClock
import android.view.View

object RxUtilsZJ {

    interface OnEvent {
        fun onEventClick()
    }

    /** A click listener that ignores repeats within one second. */
    fun doubleClick(view: View, onEvent: OnEvent) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // A click exactly 1000 ms after the last accepted one passes. Rejected clicks do not
            // move the window.
            if (last == 0L || now - last >= 1000) {
                last = now
                onEvent.onEventClick()
            }
        }
    }
}
