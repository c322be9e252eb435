/*
 * A modal tip dialog. onCreate fills in the title and content, hides the title when it is empty
 * and hides cancel unless showCancel is set. Confirm closes the dialog and then calls the listener
 * from setConfirmListen; with no listener set, it only closes. The listener can be set at any
 * point before confirm is tapped.
 */
package com.wx.scan.fingertip.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.wx.scan.fingertip.R

/** A tip with a confirm button, and a cancel button when [showCancel]. */
class CommonTipDialog(
    activity: Activity,
    private val title: String,
    private val content: String,
    private val showCancel: Boolean
) : Dialog(activity) {

    interface OnClickListen {
        fun onClickConfrim()
    }

    private var listen: OnClickListen? = null

    fun setConfirmListen(listen: OnClickListen) {
        this.listen = listen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_tip)
        // The back key and outside taps do not close it; only the buttons do.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_title).apply {
            text = title
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_cancel).apply {
            visibility = if (showCancel) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            listen?.onClickConfrim()
        }
    }
}
