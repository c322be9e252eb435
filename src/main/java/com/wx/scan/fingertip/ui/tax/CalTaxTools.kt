package com.wx.scan.fingertip.ui.tax

import com.google.gson.Gson
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.app.ZJMyApplication

object CalTaxTools {

    /** The cities of res/raw/tax_city.json, read once. */
    val cities: List<CityBean> by lazy {
        ZJMyApplication.CONTEXT.resources.openRawResource(R.raw.tax_city).reader().use {
            Gson().fromJson(it, Array<CityBean>::class.java).toList()
        }
    }

    /** Finds a city by the name TaxFragment shows: titles of ids below 8 lose their two-character group label. */
    private fun find(city: String?): CityBean? =
        cities.firstOrNull { (if (it.id < 8) it.title.substring(2) else it.title) == city }

    /** The social-insurance base: the income held between the city's limits; the income for an unknown city. */
    @JvmStatic
    fun getFiveInsurance(income: Double, city: String?): Double =
        find(city)?.let { income.coerceIn(it.socialMin, it.socialMax) } ?: income

    /** The provident-fund base: the income held between the city's limits; the income for an unknown city. */
    @JvmStatic
    fun getProvidentFund(income: Double, city: String?): Double =
        find(city)?.let { income.coerceIn(it.fundMin, it.fundMax) } ?: income
}
