package com.wx.scan.fingertip.vm.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ZJBaseViewModel : ViewModel() {

    private val handler = CoroutineExceptionHandler { _, e -> Log.e("ZJBaseViewModel", "launchUI", e) }

    /**
     * Runs the block on the main thread, at once when called there (up to its first suspension), so a
     * field that the block replaces is replaced before the caller goes on; an exception in it is
     * logged, not thrown.
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(Dispatchers.Main.immediate + handler) { block() }
}
