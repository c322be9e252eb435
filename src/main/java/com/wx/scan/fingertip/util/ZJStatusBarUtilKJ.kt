package com.wx.scan.fingertip.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup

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
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
