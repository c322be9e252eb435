package com.wx.scan.fingertip.bean

/** The salary page's input: city, pre-tax income, special deductions and the twelve rates in percent; Serializable to travel in an Intent. */
class TaxBean(
    val city: String,
    val preTaxIncome: String,
    val specialItem: Int,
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
    val unitProvidentFund: String
) : java.io.Serializable
