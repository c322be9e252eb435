/*
 * Sets mViewModel and registers observers before the base onViewCreated runs initView and
 * initData, so data a load posts at once already has its observers.
 */
package com.wx.scan.fingertip.ui.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel

abstract class ZsBaseVMFragmentZJ<VM : ViewModel> : ZsBaseFragmentZJ() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel = initVM()
        startObserve()
        super.onViewCreated(view, savedInstanceState)
    }
}
