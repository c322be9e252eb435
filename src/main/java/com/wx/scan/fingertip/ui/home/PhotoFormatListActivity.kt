package com.wx.scan.fingertip.ui.home

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.ui.base.ZsBaseActivityZJ

/** The image formats the device can write. */
class PhotoFormatListActivity : ZsBaseActivityZJ() {

    override fun setLayoutId() = R.layout.activity_photo_format_list

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "格式转换"
    }

    override fun initData() {
        findViewById<ListView>(R.id.lv_formats).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, listOf("JPEG", "PNG", "WEBP"))
    }
}
