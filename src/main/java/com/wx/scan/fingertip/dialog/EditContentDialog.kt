/*
 * Prompts for a line of text. onCreate sets the title, hint and starting text. Confirm closes the
 * dialog, then passes the trimmed text to the listener from setConfirmListen, while cancel closes
 * without calling it. Unlike CommonTipDialog, this dialog stays cancelable.
 */
package com.wx.scan.fingertip.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.wx.scan.fingertip.R

/** Asks for a text, its field prefilled with [content]. */
class EditContentDialog(
    activity: Activity,
    private val title: String,
    private val hint: String,
    private val content: String
) : Dialog(activity) {

    interface OnClickListen {
        fun onClickConfrim(content: String)
    }

    private var listen: OnClickListen? = null

    fun setConfirmListen(listen: OnClickListen) {
        this.listen = listen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit_content)
        findViewById<TextView>(R.id.tv_title).text = title
        val editText = findViewById<EditText>(R.id.et_content)
        editText.hint = hint
        editText.setText(content)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            // Trimming turns "  a  " into "a", and all-space input arrives as an empty string.
            listen?.onClickConfrim(editText.text.toString().trim())
        }
    }
}
