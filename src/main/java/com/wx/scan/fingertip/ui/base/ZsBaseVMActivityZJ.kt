/*
 * Creates mViewModel before the base onCreate runs initView and initData, so both can use it, and
 * calls startObserve only after them.
 */
package com.wx.scan.fingertip.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

abstract class ZsBaseVMActivityZJ<VM : ViewModel> : ZsBaseActivityZJ() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        super.onCreate(savedInstanceState)
        startObserve()
    }
}
