package com.wx.scan.fingertip.ui.tax

import java.io.Serializable

/** A city's contribution rates (percent) and its social-insurance and provident-fund base limits. */
data class CityBean(
    val id: Int,
    val title: String,
    val personalPension: String,
    val unitPension: String,
    val personalTreatment: String,
    val unitTreatment: String,
    val personalUnemployment: String,
    val unitUnemployment: String,
    val personalInjury: String,
    val unitInjury: String,
    val personalFertility: String,
    val unitFertility: String,
    val personalProvidentFund: String,
    val unitProvidentFund: String,
    val socialMin: Double,
    val socialMax: Double,
    val fundMin: Double,
    val fundMax: Double
) : Serializable
