/*
 * Exercises the tax calculator fragment, hosted in a bare FragmentActivity, by checking validation
 * toasts and the figures shown on the result screens. Inputs are typed into views found in the
 * host, and buttons are pressed through click, which first lets a second of looper time pass. A
 * result screen is read by building its activity from the intent the host started last. Pickers
 * started for a result are built the same way, and pick hands their result code and intent back to
 * the host. The comments in each test trace the expected figures.
 */
package com.wx.scan.fingertip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.wx.scan.fingertip.ui.tax.SelectCityActivity
import com.wx.scan.fingertip.ui.tax.SelectItemActivity
import com.wx.scan.fingertip.ui.tax.TaxAwardsResultActivity
import com.wx.scan.fingertip.ui.tax.TaxFragment
import com.wx.scan.fingertip.ui.tax.TaxSalaryResultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaxTest : AppTestBase() {

    /**
     * Built lazily on first use, so each test gets one host. commitNow adds the fragment
     * synchronously, before any view is looked up.
     */
    private val host by lazy {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, TaxFragment()).commitNow()
            shadowOf(Looper.getMainLooper()).idle() // a layout pass adds the pager's pages
        }
    }

    /**
     * Searches the host's whole view tree, so fields on either pager page are found once the
     * layout pass has added them.
     */
    private fun <T : View> view(id: Int): T = host.findViewById(id)

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** Clicks after the one-second repeat guard of RxUtilsZJ.doubleClick. */
    private fun click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view<View>(id).performClick()
    }

    /**
     * Takes the activity the host started last, asserts that it is T, and builds T from that same
     * intent.
     */
    private inline fun <reified T : Activity> result(): T {
        val next = shadowOf(host).nextStartedActivity
        assertEquals(T::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(T::class.java, next).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Picks in a screen that the fragment started for a result, and hands the answer back. */
    private inline fun <reified T : Activity> pick(opener: Int, choose: (T) -> Unit) {
        click(opener)
        val started = shadowOf(host).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(T::class.java, started).setup().get()
        choose(screen)
        // The picker's own result code and data are passed back, so the fragment receives exactly
        // what the picker set.
        shadowOf(host).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * Opens the city picker and taps the row at the given position.
     */
    private fun pickCity(position: Int) = pick<SelectCityActivity>(R.id.tv_select_location) {
        val list = it.findViewById<ListView>(R.id.lv_cities)
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
    }

    @Test
    fun salaryValidationAndTheTenPercentBracket() {
        // An empty salary gets its own toast, and each value that reads as zero gets another.
        click(R.id.bt_start_1)
        assertEquals("请输入税前工资！", ShadowToast.getTextOfLatestToast())
        // A lone '.' counts as zero, just as '0' does.
        for (zero in listOf("0", ".")) {
            type(R.id.et_salary, zero)
            click(R.id.bt_start_1)
            assertEquals("税前工资不能为0！", ShadowToast.getTextOfLatestToast())
        }
        // A taxable 36000.50 lies between the first two brackets' limits: 3600.05 - 2520 = 1080.05.
        type(R.id.et_salary, "41000.5")
        click(R.id.bt_start_1)
        assertEquals("1080.05", result<TaxSalaryResultActivity>().text(R.id.tv_incomeTax))

        type(R.id.et_salary, "60000")
        type(R.id.et_personal_pension, "8")
        type(R.id.et_personal_provident_fund, "12")
        click(R.id.bt_start_1)
        val result = result<TaxSalaryResultActivity>()
        // No city: the bases are the income. 60000 - 4800 - 7200 - 5000 = 43000; 43000 x 10% - 2520 = 1780.
        assertEquals("4800.00", result.text(R.id.tv_total_personal_social_security))
        assertEquals("7200.00", result.text(R.id.tv_total_personal_provident_fund))
        assertEquals("1780.00", result.text(R.id.tv_incomeTax))
        assertEquals("46220.00", result.text(R.id.tv_hand_salary))
        // The process was killed: the recreated screen takes the bean from its intent.
        TaxSalaryResultActivity.taxBean = null
        // Builds a fresh result screen from the earlier intent.
        val recreated = Robolectric.buildActivity(TaxSalaryResultActivity::class.java, result.intent).setup().get()
        assertEquals("1780.00", recreated.text(R.id.tv_incomeTax))
    }

    @Test
    fun aPickedCityFillsTheRatesAndItsBasesApply() {
        // Row 0 is Beijing. Picking it fills all twelve rate fields, in personal and unit pairs.
        pickCity(0)
        assertEquals("北京", view<TextView>(R.id.tv_select_location).text.toString())
        val rates = listOf(R.id.et_personal_pension, R.id.et_unit_pension, R.id.et_personal_treatment, R.id.et_unit_treatment,
            R.id.et_personal_unemployment, R.id.et_unit_unemployment, R.id.et_personal_injury, R.id.et_unit_injury,
            R.id.et_personal_fertility, R.id.et_unit_fertility, R.id.et_personal_provident_fund, R.id.et_unit_provident_fund)
        assertEquals(listOf("8", "16", "2", "9", "0.5", "0.5", "0", "0.4", "0", "0.8", "12", "12"), rates.map { view<EditText>(it).text.toString() })

        type(R.id.et_salary, "60000")
        click(R.id.bt_start_1)
        val result = result<TaxSalaryResultActivity>()
        // Beijing's upper base 35283: personal 8 + 2 + 0.5 = 10.5% = 3704.715, 12% = 4233.96;
        // 47061.325 x 10% - 2520 = 2186.13. Unit 16 + 9 + 0.5 + 0.4 + 0.8 = 26.7% = 9420.56, plus 12% = 13654.52.
        assertEquals("4233.96", result.text(R.id.tv_total_personal_provident_fund))
        assertEquals("2186.13", result.text(R.id.tv_incomeTax))
        assertEquals("49875.19", result.text(R.id.tv_hand_salary))
        assertEquals("13654.52", result.text(R.id.tv_unit_amount))

        // Row 4 must show Hangzhou as the location.
        pickCity(4)
        assertEquals("杭州", view<TextView>(R.id.tv_select_location).text.toString())
    }

    @Test
    fun checkedItemsAreTakenOff() {
        // Checking rows 0 and 2 and confirming must show two items worth 2400 yuan. That total is
        // taken off the taxable income.
        pick<SelectItemActivity>(R.id.tv_select_item) {
            val list = it.findViewById<ListView>(R.id.lv_items)
            for (i in listOf(0, 2)) list.performItemClick(list.adapter.getView(i, null, list), i, 0)
            it.findViewById<TextView>(R.id.tv_right).performClick()
        }
        assertEquals("2项(2400元)", view<TextView>(R.id.tv_select_item).text.toString())
        type(R.id.et_salary, "60000")
        click(R.id.bt_start_1)
        // 60000 - 2400 - 5000 = 52600; 52600 x 10% - 2520 = 2740.
        assertEquals("2740.00", result<TaxSalaryResultActivity>().text(R.id.tv_incomeTax))
    }

    @Test
    fun bonusValidationAndItsTax() {
        // Switches to the bonus page before its fields are typed into.
        click(R.id.tax_btn_two)
        // Each bonus and month-salary pair hits the next check in order: empty bonus, zero bonus,
        // '.' bonus, empty salary, then '.' salary.
        listOf("" to "", "0" to "", "." to "", "36000" to "", "36000" to ".").zip(
            listOf("请输入年终奖！", "年终奖不能为0！", "年终奖不能为0！", "请输入当月工资！", "当月工资不能为0！")
        ).forEach { (input, toast) ->
            type(R.id.et_awards, input.first)
            type(R.id.et_month_salary, input.second)
            click(R.id.bt_start_2)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // The bonus is still 36000 from the last validation case.
        type(R.id.et_month_salary, "8000")
        click(R.id.bt_start_2)
        var result = result<TaxAwardsResultActivity>()
        // 36000 / 12 = 3000: 3%.
        assertEquals("1080.00", result.text(R.id.tv_awards_tax))
        assertEquals("34920.00", result.text(R.id.tv_awards_after_tax))

        // Salary 3000 is 2000 short of 5000: 40000 - 2000 = 38000; / 12 = 3166.67: 10% - 210 = 3590.
        type(R.id.et_awards, "40000")
        type(R.id.et_month_salary, "3000")
        click(R.id.bt_start_2)
        result = result<TaxAwardsResultActivity>()
        assertEquals("3590.00", result.text(R.id.tv_awards_tax))
        assertEquals("36410.00", result.text(R.id.tv_awards_after_tax))
    }

    @Test
    fun pageTabsAndPayItemsToggle() {
        val one = view<TextView>(R.id.tax_btn_one)
        val two = view<TextView>(R.id.tax_btn_two)
        // dark marks the selected tab's text, and grey marks the other tab.
        val dark = app.getColor(R.color.color_484848)
        val grey = app.getColor(R.color.color_959595)
        assertEquals(dark, one.currentTextColor)
        two.performClick()
        assertEquals(1, view<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(listOf(grey, dark), listOf(one.currentTextColor, two.currentTextColor))
        // Paging directly must recolour the tabs too, not only a tab click.
        view<ViewPager>(R.id.viewPager).currentItem = 0
        assertEquals(listOf(dark, grey), listOf(one.currentTextColor, two.currentTextColor))
        // After paging back, the second tab has no background.
        assertEquals(null, two.background)

        // rl_pay_item toggles the pay items panel and flips the arrow between its up and down
        // mipmaps.
        view<View>(R.id.rl_pay_item).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.ll_pay_item).visibility)
        assertEquals(R.mipmap.iv_arrow_gray_up, shadowOf(view<ImageView>(R.id.iv_arrow).drawable).createdFromResId)
        view<View>(R.id.rl_pay_item).performClick()
        assertEquals(View.GONE, view<View>(R.id.ll_pay_item).visibility)
        assertEquals(R.mipmap.iv_arrow_gray_down, shadowOf(view<ImageView>(R.id.iv_arrow).drawable).createdFromResId)
    }
}
