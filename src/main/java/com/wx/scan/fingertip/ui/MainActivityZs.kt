/*
 * Hosts the main screen: a bottom bar switches between a home fragment and a document fragment
 * inside R.id.container, and a middle button opens the camera screen. initView takes over restored
 * fragments or creates home, then shows it through setDefaultFragment. Each tab click resets all
 * tab styling with updateDefault, hides both fragments with hideFragment, then shows or adds the
 * chosen one in the same transaction. Launch and new intents that carry an "intent" extra for a
 * scan action check connectivity, initialise OCR if no token is held, and then start the camera
 * for a result through toCamera. The activity registers with EventBus in initView and unregisters
 * in onDestroy.
 */
package com.wx.scan.fingertip.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentTransaction

import com.gzh.base.ywall.ybean.YWallMsg
import com.umeng.analytics.MobclickAgent
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.config.ZJPSAppConfig
import com.wx.scan.fingertip.ui.base.ZsBaseActivityZJ
import com.wx.scan.fingertip.ui.camera.ZJCameraNewActivity
import com.wx.scan.fingertip.ui.home.HomeFragmentScanZJ
import com.wx.scan.fingertip.ui.mine.MineDocumentFragment
import com.wx.scan.fingertip.ui.zsscan.OcrUtilSup
import com.wx.scan.fingertip.ui.zsscan.ZJFileUtilSup
import com.wx.scan.fingertip.util.AppRomutilsZJ
import com.wx.scan.fingertip.util.isInternetAvailable
import com.wx.scan.fingertip.util.ZJObjectUtils

import kotlinx.android.synthetic.main.ps_activity_main_sup.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import u7ac8u7229.u7c72u8836u9c45u77e1.u8836u9c45u9f15.u9dd9u9f98_2

class MainActivityZs : ZsBaseActivityZJ() {

    /**
     * Request code used when toCamera starts the camera for a result.
     */
    private val REQUEST_CODE_GENERAL_BASIC_MAIN = 102
    private val REQUEST_CODE_SCAN_MAIN = 104

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * is always outside the 2000 ms window.
     */
    private var firstTime: Long = 0

    override fun initData() {

    }


    override fun setLayoutId(): Int = R.layout.ps_activity_main_sup


    override fun initView(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        // Wall-clock time in milliseconds when the view was set up.
        loadTime = System.currentTimeMillis()
        // After a recreation the fragment manager has restored the fragments: they are taken over,
        // not added again. Created before setDefaultFragment, which dereferences homeFragment with !!.
        homeFragment = supportFragmentManager.fragments.filterIsInstance<HomeFragmentScanZJ>().firstOrNull()
        mineDocumentFragment = supportFragmentManager.fragments.filterIsInstance<MineDocumentFragment>().firstOrNull()
        if (homeFragment == null) {
            homeFragment = HomeFragmentScanZJ()
        }
        setDefaultFragment()

        ll_one.setOnClickListener {
            // Tapping the tab that is already selected returns early, so no transaction is built
            // and the styling stays as it is.
            if (ll_one.isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            // Order matters: updateDefault clears every tab's selection and icon before this tab
            // is restyled below, and hideFragment hides both fragments so that only the one shown
            // in this transaction stays visible.
            updateDefault()
            hideFragment(transaction)
            u9dd9u9f98_2.齇籲鼕(this).run {
                龘鼕糴(true)
                糴籲貜鱅鱅竈蠶()
            }
            // Normally non-null because initView always sets it, so the show branch is the usual
            // path.
            if (homeFragment == null) {
                homeFragment = HomeFragmentScanZJ()
                transaction.add(R.id.container, homeFragment!!)
            } else {
                transaction.show(homeFragment!!)
            }
            tv_one.setTextColor(resources.getColor(R.color.colorAccent))
            iv_one.setImageResource(R.mipmap.icon_home_selector)
            ll_one.isSelected = true
            // commit schedules the transaction, so the fragment change is applied after this
            // listener returns.
            transaction.commit()
            ly_content.setBackgroundColor(resources.getColor(R.color.color_FFFFFF))

        }

        // Opens the camera with content type 0, the same value toCamera uses for the text action.
        iv_two.setOnClickListener {
            val intent = Intent(this, ZJCameraNewActivity::class.java)
            intent.putExtra("contentType", 0)
            startActivity(intent)
        }
        ll_three.setOnClickListener {
            if (ll_three.isSelected) return@setOnClickListener
            val ft = supportFragmentManager.beginTransaction()
            updateDefault()
            hideFragment(ft)
            u9dd9u9f98_2.齇籲鼕(this).run {
                龘鼕糴(true)
                糴籲貜鱅鱅竈蠶()
            }
            // The document fragment is created on the first tap unless initView took over a
            // restored instance.
            if (mineDocumentFragment == null) {
                mineDocumentFragment = MineDocumentFragment()
                ft.add(R.id.container, mineDocumentFragment!!)
            } else {
                ft.show(mineDocumentFragment!!)
            }
            tv_three.setTextColor(resources.getColor(R.color.colorAccent))
            iv_three.setImageResource(R.mipmap.icon_document_selector)
            ll_three.isSelected = true
            ft.commit()
            ly_content.setBackgroundColor(resources.getColor(R.color.color_f5f5f5))
        }
    }

    /**
     * Shows home as the initial tab and marks its bar entry selected; called once from initView.
     */
    private fun setDefaultFragment() {
        u9dd9u9f98_2.齇籲鼕(this).run {
            龘鼕糴(true)
            糴籲貜鱅鱅竈蠶()
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Requires homeFragment to be non-null; initView guarantees this. A restored home is shown
        // and the other restored fragments hidden.
        if (homeFragment!!.isAdded) {
            hideFragment(transaction)
            transaction.show(homeFragment!!).commit()
        } else {
            transaction.add(R.id.container, homeFragment!!).commit()
        }
        tv_one.setTextColor(resources.getColor(R.color.colorAccent))
        iv_one.setImageResource(R.mipmap.icon_home_selector)
        ll_one.isSelected = true
    }

    /**
     * Hides whichever fragments exist and skips null ones, so it also works before the document
     * tab is first opened.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (mineDocumentFragment != null) {
            transaction.hide(mineDocumentFragment!!)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads back the value that onSaveInstanceState writes under the same key.
        lastPosition = savedInstanceState.getInt("last_position")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("last_position", lastPosition)
    }


    /**
     * Resets every tab to its unselected look; callers then style the chosen tab after this.
     */
    private fun updateDefault() {
        ll_one.isSelected = false
        ll_three.isSelected = false
        iv_two.isSelected = false
        tv_one.setTextColor(resources.getColor(R.color.color_999999))
        tv_three.setTextColor(resources.getColor(R.color.color_999999))
        iv_one.setImageResource(R.mipmap.icon_home)
        iv_three.setImageResource(R.mipmap.icon_document)
    }


    private var lastPosition = 0

    var loadTime: Long = 0

    /**
     * Cleared when a wall message with code 222 arrives.
     */
    var isbz = false

    /**
     * Kept so that tab switches reuse one instance instead of adding a duplicate to the container.
     */
    private var homeFragment: HomeFragmentScanZJ? = null
    var mineDocumentFragment: MineDocumentFragment? = null

    var builder: NotificationCompat.Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the four scan actions start anything; any other non-empty value is just removed
        // from the intent.
        val type = intent.getStringExtra("intent")
        if (ZJObjectUtils.isNotEmpty(type)) {
            when (type) {
                "DocumentScan", "zysmds_text", "QrCodeScan", "zysmds_translation" -> {
                    if (!isInternetAvailable()) {
                        Toast.makeText(this, "请检查网络是否连接!", Toast.LENGTH_SHORT).show()
                        // This return skips removeExtra, so without a connection the extra stays
                        // in the intent.
                        return
                    }
                    if (!ZJPSAppConfig.hasGotToken()) {
                        // The camera starts only when initialisation reports true; a false result
                        // does nothing, and the callback may arrive after removeExtra has already
                        // run.
                        OcrUtilSup.initOcr(this, object : OcrUtilSup.InitListener {
                            override fun onResult(result: Boolean?) {
                                if (result!!) {
                                    toCamera(type!!)
                                }
                            }
                        })
                    } else {
                        toCamera(type!!)
                    }
                }
            }
            // Removing the extra keeps the same action from being handled again from this intent.
            intent.removeExtra("intent")
        }
    }

    // Maps the scan action to the camera's content type; other actions use 0
    private fun toCamera(contentType: String) {
        // For example, "QrCodeScan" gives 3, while "zysmds_text" matches no branch and keeps 0.
        var cameraContentType = 0
        when (contentType) {
            "DocumentScan" -> cameraContentType = 1
            "zysmds_translation" -> cameraContentType = 2
            "QrCodeScan" -> cameraContentType = 3
        }

        val intent = Intent(this@MainActivityZs, ZJCameraNewActivity::class.java)
        // The save file's absolute path goes to the camera screen as outputFilePath.
        val file = ZJFileUtilSup.getSaveFile(this)
        intent.putExtra("outputFilePath", file.absolutePath)
        intent.putExtra("contentType", "general")
        intent.putExtra("contentType", cameraContentType)
        startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC_MAIN)
    }

    val handler = Handler()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Uses the same action handling as onCreate, for an intent delivered to an instance that
        // is already running.
        val type = intent!!.getStringExtra("intent")
        if (ZJObjectUtils.isNotEmpty(type)) {
            when (type) {
                "DocumentScan", "zysmds_text", "QrCodeScan", "zysmds_translation" -> {
                    if (!isInternetAvailable()) {
                        Toast.makeText(this, "请检查网络是否连接!", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (!ZJPSAppConfig.hasGotToken()) {
                        OcrUtilSup.initOcr(this, object : OcrUtilSup.InitListener {
                            override fun onResult(result: Boolean?) {
                                if (result!!) {
                                    toCamera(type!!)
                                }
                            }
                        })
                    } else {
                        toCamera(type!!)
                    }
                }
            }
            this.intent.removeExtra("intent")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so events stop reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // Two presses within 2000 ms finish the activity. For example, presses at t=5000 and
        // t=6500 exit, while a second press at t=7500 shows the hint again and restarts the
        // window.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            firstTime = secondTime//更新firstTime
        } else {
            finish()
        }
    }


    /**
     * Delivered on the main thread, so the handler can touch the activity's fields directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: YWallMsg) {
        // Only code 222 is handled; which of two analytics events is logged depends on the boolean
        // returned by AppRomutilsZJ.
        if (wallMsg.궤() == 222) {
            isbz = false
            if (AppRomutilsZJ.궤(this)) {
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }

        }
    }

}
