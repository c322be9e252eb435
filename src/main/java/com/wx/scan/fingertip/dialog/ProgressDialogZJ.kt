/*
 * A non-cancelable DialogFragment that shows a progress bar and a "current/total" label.
 * showDialog displays it. updateProgress stores new numbers and redraws only once the view exists,
 * and onViewCreated draws whatever was stored, so updates made before the view appears are kept.
 */
package com.wx.scan.fingertip.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.wx.scan.fingertip.R

/** Shows which step of [total] a running job has reached. */
class ProgressDialogZJ(activity: Activity, private var total: Int) : DialogFragment() {

    private var current = 0

    fun showDialog(fragmentManager: FragmentManager) {
        isCancelable = false
        show(fragmentManager, "ProgressDialogZJ")
    }

    fun updateProgress(current: Int, total: Int) {
        this.current = current
        this.total = total
        view?.let { show(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(view)
    }

    private fun show(view: View) {
        view.findViewById<ProgressBar>(R.id.pb_progress).apply {
            // Setting max before progress keeps the new value from being clamped to the old max; 3
            // of 10 shows 30%.
            max = total
            progress = current
        }
        view.findViewById<TextView>(R.id.tv_progress).text = "处理中 $current/$total"
    }
}
