/*
 * Explains a permission before it is requested, picking the title and text from type. Only "0"
 * selects the phone texts; any other value shows the storage texts.
 */
package com.wx.scan.fingertip.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.wx.scan.fingertip.R

/** Says why a permission group is asked for: "0" the phone state, "1" the storage. */
class PermissionDialogZJ(activity: Activity, private val type: String) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)
        findViewById<TextView>(R.id.tv_title).text = if (type == "0") "电话权限说明" else "存储权限说明"
        findViewById<TextView>(R.id.tv_content).text =
            if (type == "0") "用于识别设备、保障账号与服务安全。" else "用于读取相册图片、保存扫描和恢复的图片。"
    }
}
