/*
 * Lists the city titles from CalTaxTools.cities and returns the tapped CityBean under "CityBean"
 * with RESULT_OK. CityBean is Serializable, so it travels in the intent.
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

/** Picks a city; answers RESULT_OK with its "CityBean". */
class SelectCityActivity : ZsBaseActivityZJ() {

    override fun setLayoutId() = R.layout.activity_select_city

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "选择城市"
    }

    override fun initData() {
        // Loaded from the raw JSON on first use and shared afterwards.
        val cities = CalTaxTools.cities
        val listView = findViewById<ListView>(R.id.lv_cities)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, cities.map { it.title })
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("CityBean", cities[position]))
            finish()
        }
    }
}
