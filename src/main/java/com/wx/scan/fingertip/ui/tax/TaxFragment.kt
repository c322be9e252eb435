/*
 * Builds a two-page tax calculator screen: a ViewPager holding a monthly-salary page and a
 * year-end-bonus page, with two tab labels that track the current page. initView inflates both
 * pages, keeps references to the salary page's insurance and housing-fund fields, wires the click
 * handlers and installs a PagerAdapter over mViews. City and deduction-item choices come back
 * through onActivityResult, which fills those fields and the shared sum. The salary page's start
 * button later reads them all into a TaxBean for TaxSalaryResultActivity. The bonus page checks
 * its two amounts and passes them as string extras to TaxAwardsResultActivity.
 */
package com.wx.scan.fingertip.ui.tax

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.gzh.base.YSky
import com.gzh.luck.na_and_vi.LuckSource
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.bean.TaxBean
import com.wx.scan.fingertip.ui.base.ZsBaseFragmentZJ
import com.wx.scan.fingertip.util.RxUtilsZJ
import com.wx.scan.fingertip.util.RxUtilsZJ.OnEvent
import com.wx.scan.fingertip.util.ZJStatusBarUtilKJ

class TaxFragment : ZsBaseFragmentZJ() {

    /**
     * The layout must contain rl_top, tax_btn_one, tax_btn_two and viewPager, since every one of
     * them is looked up through requireView() below.
     */
    override fun setLayoutResId() : Int {
        return R.layout.fragment_tax
    }

    /**
     * Expanded state of ll_pay_item; it starts false, so the first tap on rl_pay_item takes the
     * else branch, showing the list and the up arrow.
     */
    private var isShowItem = false
    private lateinit var mAdapter: PagerAdapter
    /**
     * Pages in ViewPager order: index 0 is the salary page and index 1 the bonus page; the adapter
     * indexes this list directly by position.
     */
    private val mViews: MutableList<View> = ArrayList()
    /**
     * These views all come from the salary page and are assigned in initView; onActivityResult
     * writes the chosen city's values into them.
     */
    private var tv_select_location: TextView? = null
    private var tv_select_item: TextView? = null
    private var et_personal_pension: EditText? = null
    private var et_unit_pension: EditText? = null
    private var et_personal_treatment: EditText? = null
    private var et_unit_treatment: EditText? = null
    private var et_personal_unemployment: EditText? = null
    private var et_unit_unemployment: EditText? = null
    private var et_personal_injury: EditText? = null
    private var et_unit_injury: EditText? = null
    private var et_personal_fertility: EditText? = null
    private var et_unit_fertility: EditText? = null
    private var et_personal_provident_fund: EditText? = null
    private var et_unit_provident_fund: EditText? = null
    /**
     * Total from the item-selection screen's "sum" extra; it stays 0 until that screen returns a
     * result, and it is passed into TaxBean as sum ?: 0.
     */
    private var sum : Int? = 0

    /**
     * Request codes that tell the two selection screens apart in onActivityResult.
     */
    private val REQUEST_CODE_TAX_SELECT_CITY = 10000
    private val REQUEST_CODE_TAX_SELECT_ITEM = 10001


    override fun initData() {
        // Opens on the salary page.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

    override fun initView() {
        ZJStatusBarUtilKJ.setPaddingSmart(requireActivity(), requireView().findViewById<LinearLayout>(R.id.rl_top))
        ZJStatusBarUtilKJ.darkMode(requireActivity(), true)
        // The salary tab starts styled as selected, matching the page set in initData.
        requireView().findViewById<TextView>(R.id.tax_btn_one).setBackgroundResource(R.drawable.shape_tab_buttom_line);
        requireView().findViewById<TextView>(R.id.tax_btn_one).setTextColor(resources.getColor(R.color.color_484848))
        // Each tab click switches the page, clears both tabs through updateDefault, then marks
        // itself; onPageSelected applies the same styling after a swipe, so both paths end in the
        // same state.
        requireView().findViewById<TextView>(R.id.tax_btn_one).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            updateDefault()
            requireView().findViewById<TextView>(R.id.tax_btn_one).setBackgroundResource(R.drawable.shape_tab_buttom_line);
            requireView().findViewById<TextView>(R.id.tax_btn_one).setTextColor(resources.getColor(R.color.color_484848))
        }
        requireView().findViewById<TextView>(R.id.tax_btn_two).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
            updateDefault()
            requireView().findViewById<TextView>(R.id.tax_btn_two).setBackgroundResource(R.drawable.shape_tab_buttom_line);
            requireView().findViewById<TextView>(R.id.tax_btn_two).setTextColor(resources.getColor(R.color.color_484848))
        }
        val views = LayoutInflater.from(requireActivity())
        // Inflated with a null parent, so the views stay detached until the adapter adds them to
        // the ViewPager container.
        val tab01 = views.inflate(R.layout.layout_tax_one,null)
        val tab02 = views.inflate(R.layout.layout_tax_two,null)
        val ll_tax_one = tab01.findViewById<LinearLayout>(R.id.ll_tax_one)
        val rl_pay_item = tab01.findViewById<RelativeLayout>(R.id.rl_pay_item)
        val iv_arrow = tab01.findViewById<ImageView>(R.id.iv_arrow)
        val ll_pay_item = tab01.findViewById<LinearLayout>(R.id.ll_pay_item)
        tv_select_location = tab01.findViewById<TextView>(R.id.tv_select_location)
        tv_select_item = tab01.findViewById<TextView>(R.id.tv_select_item)

        et_personal_pension = tab01.findViewById<EditText>(R.id.et_personal_pension)
        et_unit_pension = tab01.findViewById<EditText>(R.id.et_unit_pension)
        et_personal_treatment = tab01.findViewById<EditText>(R.id.et_personal_treatment)
        et_unit_treatment = tab01.findViewById<EditText>(R.id.et_unit_treatment)
        et_personal_unemployment = tab01.findViewById<EditText>(R.id.et_personal_unemployment)
        et_unit_unemployment = tab01.findViewById<EditText>(R.id.et_unit_unemployment)
        et_personal_injury = tab01.findViewById<EditText>(R.id.et_personal_injury)
        et_unit_injury = tab01.findViewById<EditText>(R.id.et_unit_injury)
        et_personal_fertility = tab01.findViewById<EditText>(R.id.et_personal_fertility)
        et_unit_fertility = tab01.findViewById<EditText>(R.id.et_unit_fertility)
        et_personal_provident_fund = tab01.findViewById<EditText>(R.id.et_personal_provident_fund)
        et_unit_provident_fund = tab01.findViewById<EditText>(R.id.et_unit_provident_fund)

        // Content is loaded into fl_container_1 and fl_container_2 only when both YSky checks
        // return true; otherwise those containers keep what the layouts give them.
        if (YSky.getYIsShow()&&YSky.isYTagApp()) {
            LuckSource.Builder(
                requireActivity(),
                YSky.findXBeanByPositionId(YSky.decode(YSky.XT_NATIVE))
            ).setViewGroup(tab01.findViewById<ViewGroup>(R.id.fl_container_1)).setPreload(false)
                .builder().load()
            LuckSource.Builder(
                requireActivity(),
                YSky.findXBeanByPositionId(YSky.decode(YSky.XT_NATIVE))
            ).setViewGroup(tab02.findViewById<ViewGroup>(R.id.fl_container_2)).setPreload(false)
                .builder().load()
        }

        // Tapping the pay-item row toggles the list's visibility and flips the arrow to match,
        // then inverts isShowItem.
        rl_pay_item.setOnClickListener {
            if (isShowItem) {
                iv_arrow.setImageResource(R.mipmap.iv_arrow_gray_down)
                ll_pay_item.visibility =  View.GONE
            } else {
                iv_arrow.setImageResource(R.mipmap.iv_arrow_gray_up)
                ll_pay_item.visibility =  View.VISIBLE
            }
            isShowItem = !isShowItem
        }

        // Both selection screens are opened for a result, and their answers come back in
        // onActivityResult under the matching request code.
        RxUtilsZJ.doubleClick(tv_select_location!!, object : OnEvent{
            override fun onEventClick() {
                startActivityForResult(Intent(requireActivity(), SelectCityActivity::class.java), REQUEST_CODE_TAX_SELECT_CITY)
            }
        })

        RxUtilsZJ.doubleClick(tv_select_item!!, object : OnEvent{
            override fun onEventClick() {
                startActivityForResult(Intent(requireActivity(), SelectItemActivity::class.java), REQUEST_CODE_TAX_SELECT_ITEM)
            }
        })

        RxUtilsZJ.doubleClick(tab01.findViewById(R.id.bt_start_1), object : OnEvent{
            override fun onEventClick() {
                // Checks run in order: empty text first, then any value that does not parse or is
                // zero or below; for example "abc" parses to null, falls back to 0.0 and gets the
                // zero message.
                if (tab01.findViewById<EditText>(R.id.et_salary).text.toString().length == 0) {
                    Toast.makeText(requireActivity(), "请输入税前工资！", Toast.LENGTH_SHORT).show()
                    return
                }
                if ((tab01.findViewById<EditText>(R.id.et_salary).text.toString().toDoubleOrNull() ?: 0.0)<=0) {
                    Toast.makeText(requireActivity(), "税前工资不能为0！", Toast.LENGTH_SHORT).show()
                    return
                }
                // Every value goes in as the raw text typed, so a blank insurance field reaches
                // TaxBean as "". The location is whatever tv_select_location shows, which is the
                // layout's text until a city is chosen.
                val tax=TaxBean(
                    tv_select_location?.text.toString(),
                    tab01.findViewById<EditText>(R.id.et_salary).text.toString(),
                    sum ?: 0,
                    et_personal_pension?.text.toString(),
                    tab01.findViewById<EditText>(R.id.et_unit_pension).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_personal_treatment).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_unit_treatment).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_personal_unemployment).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_unit_unemployment).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_personal_injury).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_unit_injury).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_personal_fertility).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_unit_fertility).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_personal_provident_fund).text.toString(),
                    tab01.findViewById<EditText>(R.id.et_unit_provident_fund).text.toString()
                )
                // The Java class's static field Companion; in a call chain Kotlin would read the nested class.
                val companion: TaxSalaryResultActivity.Companion = TaxSalaryResultActivity.Companion
                companion.actionStart(requireActivity(),tax)
            }
        })

        RxUtilsZJ.doubleClick(tab02.findViewById(R.id.bt_start_2), object : OnEvent{
            override fun onEventClick() {
                // Both the bonus and the month salary must be present and above zero; checking
                // stops at the first failure, and each failure has its own toast.
                if (tab02.findViewById<EditText>(R.id.et_awards).text.toString().length == 0) {
                    Toast.makeText(requireActivity(), "请输入年终奖！", Toast.LENGTH_SHORT).show()
                    return
                }
                if ((tab02.findViewById<EditText>(R.id.et_awards).text.toString().toDoubleOrNull() ?: 0.0)<=0) {
                    Toast.makeText(requireActivity(), "年终奖不能为0！", Toast.LENGTH_SHORT).show()
                    return
                }
                if (tab02.findViewById<EditText>(R.id.et_month_salary).text.toString().length == 0) {
                    Toast.makeText(requireActivity(), "请输入当月工资！", Toast.LENGTH_SHORT).show()
                    return
                }
                if ((tab02.findViewById<EditText>(R.id.et_month_salary).text.toString().toDoubleOrNull() ?: 0.0)<=0) {
                    Toast.makeText(requireActivity(), "当月工资不能为0！", Toast.LENGTH_SHORT).show()
                    return
                }
                // Amounts are sent as unparsed strings under "preTaxIncome" and "monthSalary", and
                // the receiving activity must read the same keys.
                val intent = Intent(requireActivity(), TaxAwardsResultActivity::class.java)
                intent.putExtra("preTaxIncome",tab02.findViewById<EditText>(R.id.et_awards).text.toString())
                intent.putExtra("monthSalary",tab02.findViewById<EditText>(R.id.et_month_salary).text.toString())
                startActivity(intent)
            }
        })
        //页面添加到容器中
        mViews.add(tab01)
        mViews.add(tab02)
        // The adapter hands out the same two View instances each time: instantiateItem attaches
        // the stored view and destroyItem detaches it, so text typed on a page is kept across
        // paging. isViewFromObject compares by identity because instantiateItem returns the view
        // itself as the page key.
        mAdapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(mViews[position]) //删除页卡
            }

            override fun instantiateItem(
                container: ViewGroup,
                position: Int
            ): Any { //这个方法用来实例化页卡
                val view = mViews[position]
                // 添加布局
                container.addView(view)
                return view
            }

            override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
                return arg0 === arg1
            }

            override fun getCount(): Int {
                return mViews.size
            }
        }
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
        // Page changes, whether from a swipe or a tab click, restyle the tabs here.
        requireView().findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Both tabs are reset first, then the tab whose index matches currentItem is
                // highlighted; indexes other than 0 and 1 leave both tabs unselected.
                val curIndex = requireView().findViewById<ViewPager>(R.id.viewPager).currentItem //获取当前页卡的索引
                updateDefault()

                when (curIndex) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.tax_btn_one).setBackgroundResource(R.drawable.shape_tab_buttom_line);
                        requireView().findViewById<TextView>(R.id.tax_btn_one).setTextColor(resources.getColor(R.color.color_484848))
                    }
                    1 -> {
                        requireView().findViewById<TextView>(R.id.tax_btn_two).setBackgroundResource(R.drawable.shape_tab_buttom_line);
                        requireView().findViewById<TextView>(R.id.tax_btn_two).setTextColor(resources.getColor(R.color.color_484848))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result counts only when it carries RESULT_OK; a cancelled selection leaves the fields
        // untouched.
        if (requestCode == REQUEST_CODE_TAX_SELECT_CITY
            && resultCode == Activity.RESULT_OK) {
            val cityBean = data?.getSerializableExtra("CityBean") as CityBean
            // For ids below 8 the first two characters of the title are dropped; for example a
            // six-character title shows its last four.
            if (cityBean.id < 8) {
                tv_select_location?.text = cityBean.title.substring(2, cityBean.title.length)
            } else {
                tv_select_location?.text = cityBean.title
            }
            // All twelve contribution fields are overwritten with the city's values, so any edits
            // the user made earlier are replaced.
            et_personal_pension?.setText(cityBean.personalPension)
            et_unit_pension?.setText(cityBean.unitPension)
            et_personal_treatment?.setText(cityBean.personalTreatment)
            et_unit_treatment?.setText(cityBean.unitTreatment)
            et_personal_unemployment?.setText(cityBean.personalUnemployment)
            et_unit_unemployment?.setText(cityBean.unitUnemployment)
            et_personal_injury?.setText(cityBean.personalInjury)
            et_unit_injury?.setText(cityBean.unitInjury)
            et_personal_fertility?.setText(cityBean.personalFertility)
            et_unit_fertility?.setText(cityBean.unitFertility)
            et_personal_provident_fund?.setText(cityBean.personalProvidentFund)
            et_unit_provident_fund?.setText(cityBean.unitProvidentFund)
        } else  if (requestCode == REQUEST_CODE_TAX_SELECT_ITEM && resultCode == Activity.RESULT_OK) {
            // count and sum fall back to 0 when the extras are absent; with count 3 and sum 1500
            // the label reads "3项(1500元)".
            val count = data?.getIntExtra("count",0)
            sum = data?.getIntExtra("sum",0)
            tv_select_item?.text = "$count"+"项($sum"+"元)"
        }
    }

    /**
     * Sets both tabs to the unselected gray with no background, and every caller then restyles the
     * selected tab.
     */
    private fun updateDefault() {
        requireView().findViewById<TextView>(R.id.tax_btn_one).setTextColor(resources.getColor(R.color.color_959595))
        requireView().findViewById<TextView>(R.id.tax_btn_two).setTextColor(resources.getColor(R.color.color_959595))
        requireView().findViewById<TextView>(R.id.tax_btn_one).setBackgroundResource(0);
        requireView().findViewById<TextView>(R.id.tax_btn_two).setBackgroundResource(0);
    }
}
