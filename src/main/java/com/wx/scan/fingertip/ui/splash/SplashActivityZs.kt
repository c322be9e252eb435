/*
 * Runs the launch screen: it gates startup on stored consent, runs a permission flow that repeats
 * at most every two days, and then opens the home screen after a fixed delay. The agreement step
 * in initView either continues at once or waits for the dialog callback, and declining finishes
 * the activity. On the permission path, checkAndRequestPermission asks for the phone permission,
 * its result chains into checkAndRequestPermission2 for storage, and that ends in next(); inside
 * the two-day window it calls next() directly. next() posts mGoMainTask on mHandler, which calls
 * openHome. A coroutine started in initView fetches agreement URLs into MMKV alongside all of
 * this.
 */
package com.wx.scan.fingertip.ui.splash

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

import com.gzh.base.YSky
import com.gzh.base.yok.YOkCallBack
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.api.SupRetrofitClientZJ
import com.wx.scan.fingertip.app.ExSplashServiceManager
import com.wx.scan.fingertip.app.ZJMyApplication
import com.wx.scan.fingertip.config.ZJPSAppConfig
import com.wx.scan.fingertip.dialog.PermissionDialogZJ
import com.wx.scan.fingertip.ui.MainActivityZs
import com.wx.scan.fingertip.ui.base.ZsBaseActivityZJ
import com.wx.scan.fingertip.util.MmkvUtilZJ
import com.wx.scan.fingertip.util.ZJChannelUtilSup
import com.wx.scan.fingertip.util.ZJLogUtils
import com.wx.scan.fingertip.util.ZJSPUtils

import io.reactivex.functions.Consumer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Date

import permissions.rx.request.DispatchHolder
import permissions.rx.request.PermissionRequester

class SplashActivityZs : ZsBaseActivityZJ() {
    /**
     * Created at the start of initView, before either consent branch, so both branches and the
     * dialog callbacks can toggle user info on it.
     */
    var exSplashService: ExSplashServiceManager? = null
    /**
     * Holds the latest explanation dialog, phone ("0") or storage ("1"); it stays null when
     * neither was created, and every dismiss call then does nothing.
     */
    var premissDia: PermissionDialogZJ? = null
    /**
     * Holds the delayed home task; onDestroy clears it so a destroyed splash never starts the home
     * screen.
     */
    private val mHandler = Handler()
    /**
     * The normal path's only exit from the splash, posted by next().
     */
    private val mGoMainTask = Runnable {
        ZJLogUtils.eTag("splash", "goMain")
        openHome()
    }
    private val handler = Handler(Looper.getMainLooper())

    override fun setLayoutId(): Int {
        return R.layout.ps_activity_splash_sup
    }

    /**
     * The agreement fetch starts before the consent check, so it runs whether or not the user
     * agrees.
     */
    override fun initView(savedInstanceState: Bundle?) {

        exSplashService = ExSplashServiceManager(this)
        getAgreementList()
        if (ZJPSAppConfig.isAgree()) {
            exSplashService?.enableUserInfo(true)
            checkAndRequestPermission()
        } else {
            AgreementDialogZJ.showAgreementDialog(this, object : AgreementDialogZJ.AgreementCallBack {
                override fun onAgree() {
                    ZJPSAppConfig.saveAgreement(true)
                    exSplashService?.enableUserInfo(true)
                    (ZJMyApplication.CONTEXT as ZJMyApplication).initSDK()
                    checkAndRequestPermission()
                }

                override fun onDelay() {
                    exSplashService?.enableUserInfo(false)
                    finish()
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        getZMAllConfig1()
        // Repeats the flow only after more than 2*24*60*60*1000 = 172,800,000 ms since the stored
        // time; the default 0 makes the first launch always qualify. The time is saved before
        // requesting, so leaving midway still starts the two-day wait.
        if (Date().time - MmkvUtilZJ.getLong("permission", 0L) > 2 * 24 * 60 * 60 * 1000) {
            MmkvUtilZJ.setLong("permission", Date().time)
            // The explanation dialog appears at most once per install; later qualifying runs
            // request the permission without it.
            if (!MmkvUtilZJ.getBoolean("permissdialog_isShow")) {
                premissDia = PermissionDialogZJ(this, "0")
                Handler(Looper.getMainLooper()).postDelayed({ premissDia?.show() }, 500)
                MmkvUtilZJ.set("permissdialog_isShow", true)
            }
            val requester: PermissionRequester = PermissionRequester(this)
            // The spread passes the array as varargs; the result moves on to the storage step
            // without checking whether the permission was granted.
            requester.request(*phonePermissions).subscribe(object : Consumer<DispatchHolder> {
                override fun accept(dispatchHolder: DispatchHolder) {
                    premissDia?.dismiss()
                    checkAndRequestPermission2()
                }
            })
        } else {
            // Inside the two-day window, both dialogs and requests are skipped.
            next()
        }


    }


    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission2() {
        // Same show-once pattern as the phone step, under its own key.
        if (!MmkvUtilZJ.getBoolean("permissdialog_isShow1")) {
            premissDia = PermissionDialogZJ(this, "1")
            Handler(Looper.getMainLooper()).postDelayed({ premissDia?.show() }, 500)
            MmkvUtilZJ.set("permissdialog_isShow1", true)
        }
        val requester: PermissionRequester = PermissionRequester(this)
        requester.request(*storagePermissions).subscribe(object : Consumer<DispatchHolder> {
            override fun accept(dispatchHolder: DispatchHolder) {
                premissDia?.dismiss()
                // Startup continues the same way whether or not storage access was granted.
                if (dispatchHolder.granted) {
                    next()
                } else {
                    next()
                }

            }
        })
    }
    /**
     * 申请权限需要的权限组
     */

    val phonePermissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE
     )
    val storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Final step of both permission paths; it also clears any dialog still held in premissDia.
     */
    fun next() {

        getZMAllConfig1()
        premissDia?.dismiss()
        setReportAndBj()
        //安卓7.1以上 创建快捷图标
       createShortcut()
        // The home screen opens 4000 ms later unless onDestroy removes the task first.
        mHandler.postDelayed(mGoMainTask, 4000)
        YSky.deviceYActive()

    }


    /**
     * 安卓7.1以上 创建快捷图标
     */
    private fun createShortcut() {
        // ShortcutManager exists from API 25 (N_MR1); older devices skip shortcuts entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                val isShortcutCreated = ZJSPUtils.getInstance().getBoolean("isShortcutCreated", false)

                // The flag lives in shared preferences, so shortcuts are built once; an exception
                // before the put leaves it false and the next launch retries.
                if (!isShortcutCreated) {  // 检查是否已创建快捷方式
                    val shortcutManager = getSystemService(ShortcutManager::class.java)
                    val shortcutInfoList = mutableListOf<ShortcutInfo>()

                    // 创建并添加第一个快捷方式信息
                    val shortcutInfo1 = createShortcutInfo(
                        "文档扫描",
                        "文档扫描",
                        0,
                        R.mipmap.icon_scan_text,
                        "zysmds_text"
                    )
                    // A null info is skipped, so the list can hold fewer than four shortcuts.
                    shortcutInfo1?.let { shortcutInfoList.add(it) }

                    // 创建并添加第二个快捷方式信息
                    val shortcutInfo2 = createShortcutInfo(

                        "证件扫描",
                        "证件扫描",
                        1,
                        R.mipmap.icon_scan_document,
                        "DocumentScan"
                    )
                    shortcutInfo2?.let { shortcutInfoList.add(it) }

                    // 创建并添加第三个快捷方式信息
                    val shortcutInfo3 = createShortcutInfo(

                        "图片翻译",
                        "图片翻译",
                        2,
                        R.mipmap.ic_do,
                        "zysmds_translation"
                    )
                    shortcutInfo3?.let { shortcutInfoList.add(it) }

                    val shortcutInfo4 = createShortcutInfo(

                        "二维码扫描",
                        "二维码扫描",
                        3,
                        R.mipmap.icon_scan_qrcode,
                        "QrCodeScan"
                    )
                    shortcutInfo4?.let { shortcutInfoList.add(it) }

                    // Assigning dynamicShortcuts replaces the app's whole dynamic set with this
                    // list.
                    shortcutManager?.dynamicShortcuts = shortcutInfoList
                    ZJSPUtils.getInstance().put("isShortcutCreated", true)  // 标记已创建快捷方式
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 创建快捷图标信息
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun createShortcutInfo(
        id: String,
        shortLabel: String,
        rankValue: Int,
        iconResId: Int,
        extraValue: String
    ): ShortcutInfo? {
        // Below API 25 this returns null; otherwise createIntent never returns null, so a shortcut
        // is always built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val intent = createIntent(extraValue)
            intent?.let {
                // Each shortcut's id is the same string as its label, and rank orders them 0 to 3.
                return ShortcutInfo.Builder(this, id)
                    .setShortLabel(shortLabel)
                    .setLongLabel(shortLabel)
                    .setRank(rankValue)
                    .setIcon(Icon.createWithResource(this, iconResId))
                    .setIntent(it)
                    .build()
            }
        }
        return null
    }

    /**
     * 创建跳转到MainActivity的Intent
     */
    private fun createIntent(intentValue: String): Intent? {
        // The extraValue, e.g. "QrCodeScan" for the fourth shortcut, rides in the "intent" extra
        // to MainActivityZs.
        val intent = Intent(this, MainActivityZs::class.java).apply {
            action = Intent.ACTION_MAIN
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("intent", intentValue)
        }
        return intent
    }

    private fun getAgreementList() {
        // This scope is not tied to the activity lifecycle, so the fetch can finish after the
        // splash closes. Any failure is swallowed, and the stored keys keep their previous values.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val apiService = SupRetrofitClientZJ(1).service
                val response = apiService.getAgreementConfig()
                if (response.code == 200) {
                    if (response.data != null) {
                        // Each of the four protocolType values writes its URL to its own key, and
                        // other types are ignored. If a type repeats, the later entry overwrites
                        // the earlier one.
                        for (agreement in response.data) {
                            if (agreement != null) {
                                if (agreement.protocolType == 1) {

                                    MmkvUtilZJ.set(
                                        "privacy_agreement",
                                        agreement.protocolUrl
                                    )
                                }
                            }
                            if (agreement != null) {
                                if (agreement.protocolType == 2) {


                                    MmkvUtilZJ.set(
                                        "user_agreement",
                                        agreement.protocolUrl
                                    )
                                }
                            }
                            if (agreement != null) {
                                if (agreement.protocolType == 7) {

                                    MmkvUtilZJ.set(
                                        "sdk_list_agreement",
                                        agreement.protocolUrl
                                    )
                                }
                            }
                            if (agreement != null) {
                                if (agreement.protocolType == 8) {


                                    MmkvUtilZJ.set(
                                        "detailed_list_agreement",
                                        agreement.protocolUrl
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData() {

    }

    /**
     * 打开首页
     */
    private fun openHome() {
        val intent = Intent(this@SplashActivityZs, MainActivityZs::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The "splash" tag marks this launch as coming from the splash, unlike shortcut launches,
        // which carry the "intent" extra.
        intent.putExtra("tag", "splash")
        startActivity(intent)
        finish()
    }

    private fun setReportAndBj() {

        // Writes only when the file is missing and the marker check passes.
        if (!YSky.isYBjFileExistx()) {
            if (YSky.isYMarker()) {
                YSky.writeYBjFilex(this)
            }
        }
    }

    fun getZMAllConfig1() {

        val channelName = ZJChannelUtilSup.getChannel(this)
        // Channels whose name contains "lm" skip this request; the boolean is true on Android 12
        // (S) and above, and the callback does nothing.
        if (!channelName.contains("lm")) {
            YSky.reqYFirstSerConfig(object : YOkCallBack() {
                override fun finish() {}
            }, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // 移除 Handler 中的回调, the home task that next() posted on mHandler included
        handler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
    }


    /**
     * Back is consumed so the user cannot leave during the permission flow or the 4-second wait;
     * other keys keep default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }




}
