/*
 * Shows a dialog that cannot be cancelled, with the agreement text whose two bracketed titles link
 * to URLs stored in MMKV. The caller gets onAgree or onDelay after the matching button dismisses
 * the dialog. Back presses and outside taps do nothing, so one of the two buttons must be chosen.
 */
package com.wx.scan.fingertip.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.util.MmkvUtilZJ

/** The user agreement and privacy policy, to agree to before the app starts. */
object AgreementDialogZJ {

    interface AgreementCallBack {
        fun onAgree()
        fun onDelay()
    }

    fun showAgreementDialog(activity: Activity, callBack: AgreementCallBack) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_agreement)
        // With cancelling disabled, the dialog ends only through a button and its callback.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val text = "欢迎使用${activity.getString(R.string.app_name)}！请您仔细阅读《用户协议》和《隐私政策》，" +
            "我们将严格按照协议保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议。"
        val content = SpannableString(text)
        link(activity, content, text, "《用户协议》", "user_agreement")
        link(activity, content, text, "《隐私政策》", "privacy_agreement")
        dialog.findViewById<TextView>(R.id.tv_content).apply {
            this.text = content
            // LinkMovementMethod routes taps to the ClickableSpans; without it the titles would
            // not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
        dialog.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dialog.dismiss()
            callBack.onAgree()
        }
        dialog.findViewById<TextView>(R.id.tv_delay).setOnClickListener {
            dialog.dismiss()
            callBack.onDelay()
        }
        dialog.show()
    }

    private fun link(activity: Activity, content: SpannableString, text: String, name: String, key: String) {
        // Spans the first occurrence of the title, brackets included; a tap opens the URL stored
        // under key only when it is non-empty.
        val start = text.indexOf(name)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = MmkvUtilZJ.getString(key)
                if (url.isNotEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
