/*
 * Lets the user check any of six fixed deductions and returns how many were checked and their
 * monthly total with RESULT_OK.
 */
package com.wx.scan.fingertip.ui.tax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.ui.base.ZsBaseActivityZJ

/** The special additional deductions; answers RESULT_OK with the "count" checked and their monthly "sum". */
class SelectItemActivity : ZsBaseActivityZJ() {

    /** Monthly amounts of the published standard, in yuan. */
    private val items = listOf(
        "子女教育" to 2000,
        "3岁以下婴幼儿照护" to 2000,
        "继续教育" to 400,
        "住房贷款利息" to 1000,
        "住房租金" to 1500,
        "赡养老人" to 3000
    )

    override fun setLayoutId() = R.layout.activity_select_item

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "专项附加扣除"
        val listView = findViewById<ListView>(R.id.lv_items)
        // Multiple choice, so isItemChecked reports each row on its own.
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        findViewById<TextView>(R.id.tv_right).apply {
            text = "确定"
            setOnClickListener {
                // Rows follow items order, so index i is items[i]; checking the 400 and 1500 rows
                // gives count 2 and sum 1900.
                val checked = items.filterIndexed { i, _ -> listView.isItemChecked(i) }
                // With nothing checked, the result is count 0 and sum 0.
                setResult(Activity.RESULT_OK, Intent().putExtra("count", checked.size).putExtra("sum", checked.sumOf { it.second }))
                finish()
            }
        }
    }

    override fun initData() {
        findViewById<ListView>(R.id.lv_items).adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_multiple_choice, items.map { "${it.first}（${it.second}元/月）" })
    }
}
