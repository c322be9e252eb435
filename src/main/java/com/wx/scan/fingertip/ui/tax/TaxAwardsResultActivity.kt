/*
 * Computes the tax on a year-end bonus from the bonus and monthly salary extras, then shows the
 * bonus, the tax and the after-tax amount. The bonus is first reduced by any shortfall of the
 * salary below 5000. The remainder divided by 12 picks a bracket, whose rate and quick deduction
 * then apply to the whole taxable amount.
 */
package com.wx.scan.fingertip.ui.tax

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.ui.base.ZsBaseActivityZJ
import com.wx.scan.fingertip.util.ZJStatusBarUtilKJ
import java.math.BigDecimal
import java.math.RoundingMode

/** The tax on a year-end bonus taxed on its own. */
class TaxAwardsResultActivity : ZsBaseActivityZJ() {

    /** Monthly brackets: upper limit, rate and quick deduction. */
    private val brackets = listOf(
        Triple(3000.0, "0.03", "0"),
        Triple(12000.0, "0.1", "210"),
        Triple(25000.0, "0.2", "1410"),
        Triple(35000.0, "0.25", "2660"),
        Triple(55000.0, "0.3", "4410"),
        Triple(80000.0, "0.35", "7160"),
        Triple(Double.MAX_VALUE, "0.45", "15160")
    )

    override fun setLayoutId() = R.layout.activity_tax_awards_result

    override fun initView(savedInstanceState: Bundle?) {
        ZJStatusBarUtilKJ.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        ZJStatusBarUtilKJ.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "年终奖计算结果"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        // The bonus is rounded half-up to cents; BigDecimal keeps the amounts exact.
        val awards = BigDecimal(intent.getStringExtra("preTaxIncome")).setScale(2, RoundingMode.HALF_UP)
        val monthSalary = BigDecimal(intent.getStringExtra("monthSalary"))
        // A month's salary below the 5000 threshold takes its shortfall off the bonus first.
        val shortfall = BigDecimal("5000").subtract(monthSalary).max(BigDecimal.ZERO)
        val taxable = awards.subtract(shortfall).max(BigDecimal.ZERO)
        val monthly = taxable.divide(BigDecimal("12"), 2, RoundingMode.HALF_UP).toDouble()
        // Takes the first bracket whose upper limit holds the monthly share; MAX_VALUE makes the
        // last bracket match any larger share. A bonus of 36000 with a salary of 8000 has no
        // shortfall and 3000 a month, so the rate is 0.03 and the tax 1080.
        val (_, rate, deduction) = brackets.first { monthly <= it.first }
        // The tax is floored at zero and rounded half-up to cents.
        val tax = taxable.multiply(BigDecimal(rate)).subtract(BigDecimal(deduction)).max(BigDecimal.ZERO)
            .setScale(2, RoundingMode.HALF_UP)
        findViewById<TextView>(R.id.tv_awards).text = awards.toString()
        findViewById<TextView>(R.id.tv_awards_tax).text = tax.toString()
        findViewById<TextView>(R.id.tv_awards_after_tax).text = awards.subtract(tax).toString()
    }
}
