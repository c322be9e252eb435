package com.wx.scan.fingertip.util

import java.math.BigDecimal
import java.math.RoundingMode

object ZJArithUtilSup {

    /** Rounds half up to [scale] decimal places. */
    fun round(value: Double, scale: Int): Double =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
