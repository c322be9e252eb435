/*
 * Settings screen whose two rows open the user agreement and the privacy policy. Each opens the
 * URL stored in MMKV under its key in whichever app handles it.
 */
package com.wx.scan.fingertip.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.ui.base.ZsBaseActivityZJ
import com.wx.scan.fingertip.util.MmkvUtilZJ

/** Settings: the user agreement and the privacy policy that the splash stored. */
class ProtectActivityScanZJ : ZsBaseActivityZJ() {

    override fun setLayoutId() = R.layout.activity_protect

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "设置"
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener { open("user_agreement") }
        findViewById<TextView>(R.id.tv_privacy_agreement).setOnClickListener { open("privacy_agreement") }
    }

    override fun initData() {
    }

    private fun open(key: String) {
        val url = MmkvUtilZJ.getString(key)
        // An empty stored value opens nothing.
        if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
