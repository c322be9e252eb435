/*
 * Fixes the start order for subclasses: onCreate sets the content view from setLayoutId, then runs
 * initView and initData in that order, so views exist before data loads.
 */
package com.wx.scan.fingertip.ui.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

abstract class ZsBaseActivityZJ : FragmentActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }
}
