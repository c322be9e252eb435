/*
 * Builds the home screen: it asks the view model for update info for the app's channel, watches
 * the reply and shows a version dialog when isUpdata says the server version is newer, and when
 * both YSky checks pass it loads LuckSource content into fl_container. initView wires the feature
 * buttons, each logging an analytics event and then opening a screen. It also starts a banner
 * whose Runnable reposts itself every 3000 ms on one shared Handler until onDestroyView removes
 * it. The tensile flow opens the album for a result and forwards the returned Photo to
 * TensileActivity.
 */
package com.wx.scan.fingertip.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.gzh.base.YSky
import com.gzh.luck.na_and_vi.LuckSource
import com.umeng.analytics.MobclickAgent
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.bean.ZJSupUpdateInfoBean
import com.wx.scan.fingertip.bean.ZJSupUpdateRequest
import com.wx.scan.fingertip.dao.Photo
import com.wx.scan.fingertip.dialog.NewVersionDialogZJ
import com.wx.scan.fingertip.ui.base.ZsBaseVMFragmentZJ
import com.wx.scan.fingertip.ui.camera.ZJCameraNewActivity
import com.wx.scan.fingertip.ui.camera.ZJPhotoAlbumActivity
import com.wx.scan.fingertip.ui.mine.ProtectActivityScanZJ
import com.wx.scan.fingertip.util.AppSizeUtilsZJ
import com.wx.scan.fingertip.util.RxUtilsZJ
import com.wx.scan.fingertip.util.ZJAppUtils
import com.wx.scan.fingertip.util.ZJArithUtilSup
import com.wx.scan.fingertip.util.ZJChannelUtilSup
import com.wx.scan.fingertip.util.ZJStatusBarUtilKJ
import com.wx.scan.fingertip.vm.MainViewModelSupZJ

import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HomeFragmentScanZJ :
    ZsBaseVMFragmentZJ<MainViewModelSupZJ>() {

    override fun setLayoutResId() = R.layout.ps_fragment_home_sup

    var deepSize = 1.0;

    override fun initVM(): MainViewModelSupZJ = getViewModel()

    private var mVersionDialogPS: NewVersionDialogZJ? = null

    /**
     * Banner auto-scroll task, kept in a field so the Runnable can repost itself and so
     * onDestroyView can remove it by reference.
     */
    var run: Runnable? = null

    /**
     * Display order for the banner; Myadapter picks an entry by position modulo the list size, so
     * position 0 shows the first entry.
     */
    val bannerList = arrayListOf(
        R.mipmap.ic_banner_two,
        R.mipmap.ic_banner_one,

        )

    /**
     * All banner callbacks are posted through this one Handler, so a single
     * removeCallbacksAndMessages(null) in onDestroyView clears them.
     */
    var handler: Handler = Handler()
    override fun startObserve() {

        // The JSON is parsed before the status is checked. A status other than 1, or a missing
        // versionId, ends the emission without a dialog; otherwise each qualifying emission builds
        // a new dialog.
        mViewModel.data.observe(this) { it ->
            val info =
                Gson().fromJson(it.configValue, ZJSupUpdateInfoBean::class.java)//解析Json数据
            if (it.status != 1) {
                return@observe
            }
            if (info == null || info.versionId == null) {
                return@observe
            }
            if (AppSizeUtilsZJ.isUpdata(
                    ZJAppUtils.getAppVersionName(),
                    info.versionId!!
                )
            ) {
                mVersionDialogPS = NewVersionDialogZJ(
                    requireActivity(),
                    info.versionId,
                    info.versionBody,
                    info.downloadUrl,
                    info.mustUpdate
                )
                mVersionDialogPS!!.show()
            }

        }
    }

    override fun initData() {
        // The update check is keyed by the channel string; its answer arrives through
        // mViewModel.data, which startObserve watches.
        mViewModel.getMainUpdate(ZJSupUpdateRequest(ZJChannelUtilSup.getChannel(requireContext())))
        // Content is loaded only when both YSky checks return true. The bean is looked up by the
        // decoded XT_NATIVE position id and rendered into fl_container with preloading on.
        if (YSky.getYIsShow() && YSky.isYTagApp()) {
            val configBean =
                YSky.findXBeanByPositionId(YSky.decode(YSky.XT_NATIVE))
            // The cast requires the fragment's host context to be an Activity.
            LuckSource.Builder(context as Activity, configBean)
                .setViewGroup(requireView().findViewById<FrameLayout>(R.id.fl_container))
                .setPreload(true)
                .builder().load()

        }


    }

    override fun initView() {
        ZJStatusBarUtilKJ.setMargin(requireActivity(), requireView().findViewById<LinearLayout>(R.id.ll_home_top))
        // Math.random() lies in [0,1), so the value before rounding is in [1.0,3.0); for example
        // 0.437 gives 1.874, which rounds to 1.9.
        deepSize = ZJArithUtilSup.round((Math.random() * 2.0 + 1.0), 1)

        // Each button follows the same pattern: RxUtilsZJ.doubleClick wraps the view with an
        // OnEvent callback that logs an event id and then navigates. The int passed to toCamera
        // becomes the contentType extra.
        RxUtilsZJ.doubleClick(requireView().findViewById<ImageView>(R.id.ll_home0), object : RxUtilsZJ.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "zysmds_text")
                toCamera(0)
            }
        })
        RxUtilsZJ.doubleClick(requireView().findViewById<ImageView>(R.id.ll_home3), object : RxUtilsZJ.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "zysmds_document")
                toCamera(1)
            }
        })
        RxUtilsZJ.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_home2), object : RxUtilsZJ.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "zysmds_qrcode")
                toCamera(3)
            }
        })
        RxUtilsZJ.doubleClick(requireView().findViewById<LinearLayout>(R.id.ly_translation), object : RxUtilsZJ.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "zysmds_translation")
                toCamera(2)
            }
        })
        RxUtilsZJ.doubleClick(requireView().findViewById<LinearLayout>(R.id.ly_conversion), object : RxUtilsZJ.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "zysmds_conversion")
                startActivity(Intent(requireActivity(), PhotoFormatListActivity::class.java))
            }
        })
        RxUtilsZJ.doubleClick(requireView().findViewById<LinearLayout>(R.id.ly_tensile), object : RxUtilsZJ.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "zysmds_tensile")
                // The album is opened for a result with request code 700, contentType 4 and
                // isSelectorqNumber 1. onActivityResult matches on that 700.
                startActivityForResult(
                    Intent(
                        requireActivity(),
                        ZJPhotoAlbumActivity::class.java
                    )
                        .putExtra("isagin", 0)
                        .putExtra("contentType", 4)
                        .putExtra("isSelectorqNumber", 1), 700
                )
            }
        })
        RxUtilsZJ.doubleClick(requireView().findViewById<ImageView>(R.id.iv_setting), object : RxUtilsZJ.OnEvent {//设置
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "yjsmw_setting")
                requireActivity().startActivity<ProtectActivityScanZJ>()
            }
        })
        initBanner()
    }

    private fun initBanner() {


        requireView().findViewById<ViewPager>(R.id.vpager).adapter = Myadapter()
        requireView().findViewById<ViewPager>(R.id.vpager).currentItem = 0

        // Each tick advances one page and reposts itself, so after the first post the banner keeps
        // moving every 3000 ms. currentItem only grows, which the huge page count allows.
        run = Runnable {

            val vpager = requireView().findViewById<ViewPager>(R.id.vpager)
            vpager.currentItem = vpager.currentItem + 1

            //延迟触发
            handler.postDelayed(run!!, 3000L)
        }
        // This first post starts the loop; without it the Runnable would never run.
        handler.postDelayed(run!!, 3000L)


    }

    inner class Myadapter : PagerAdapter() {


        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Comparing by identity works because instantiateItem returns the ImageView itself as
            // the page key.
            return view == obj
        }

        override fun getCount(): Int {
            // This huge count lets currentItem keep increasing while instantiateItem maps every
            // position back onto bannerList.
            return Integer.MAX_VALUE //让banner可以无限循环
        }

        override fun instantiateItem(
            container: ViewGroup, i: Int
        ): Any {
            val imageView = ImageView(activity!!)
            // With two banners, position 5 gives 5 % 2 = 1, which is ic_banner_one; even positions
            // show ic_banner_two.
            imageView.setImageResource(bannerList.get(i % bannerList.size))
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(
            container: ViewGroup, position: Int, `object`: Any
        ) {
            // Removes the same ImageView that instantiateItem added and returned as the key.
            container.removeView(`object` as View?)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the self-reposting task stops it from reaching the view after it is gone; the
        // next line also drops anything else still queued on the handler.
        run?.let { handler.removeCallbacks(it) }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Opens the camera screen with the given type as the contentType extra, for example 3 from the
     * QR code button.
     */
    private fun toCamera(type: Int) {
        requireContext().let {
            startActivity(
                Intent(it, ZJCameraNewActivity::class.java)
                    .putExtra("contentType", type)
            )
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match: 700 comes from the tensile button's request, and 701 is the
        // result code this flow accepts from the album.
        if (resultCode == 701 && requestCode == 700) {


            data?.let {

                // The Photo under "photos" is passed on under the same key, and the early return
                // ends handling once the tensile screen is started.
                val photos = it.getParcelableExtra<Parcelable>("photos") as Photo
                startActivity(
                    Intent(
                        requireActivity(),
                        TensileActivity::class.java
                    ).putExtra("photos", photos)
                )
                return
            }
        }
    }
}
