package com.wx.scan.fingertip.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import u7ac8u7229.u7c72u8836u9c45u77e1.u8836u9c45u9f15.u9dd9u9f98_2

object ZJStatusBarUtilKJ {

    private fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /** Moves the view below the status bar by its top margin. */
    fun setMargin(activity: Activity, view: View) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin += statusBarHeight(activity)
        view.layoutParams = params
    }

    /** Adds the status bar's height to the view's top padding (and to a fixed height). */
    fun setPaddingSmart(activity: Activity, view: View) {
        val height = statusBarHeight(activity)
        val params = view.layoutParams
        if (params != null && params.height > 0) params.height += height
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /** Dark status-bar text when [dark]. */
    fun darkMode(activity: Activity, dark: Boolean) {
        u9dd9u9f98_2.齇籲鼕(activity).龘鼕糴(dark).糴籲貜鱅鱅竈蠶()
    }
}
