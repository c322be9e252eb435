/*
 * Restores the first image of the Photo passed in the intent and saves the result as a new record.
 * On "下一步", startTensile reads the original file, Base64-encodes it and passes it with a token to
 * the view model's stretchRestore. startObserve receives the reply, decodes it into a PNG file and
 * inserts a FileDaoBean. When the inserted id arrives, showView leads to toComplate. The right
 * button's text holds the screen state: "下一步" starts the restore, and "重命名" (set in toComplate)
 * renames the saved record. Every failure path ends in showTip, whose confirmation finishes the
 * activity.
 */
package com.wx.scan.fingertip.ui.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gzh.base.YSky
import com.gzh.luck.listener.YResultCallBack
import com.gzh.luck.na_and_vi.LuckSource
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.bean.StretchRestoreResponse
import com.wx.scan.fingertip.dao.FileDaoBean
import com.wx.scan.fingertip.dao.Photo
import com.wx.scan.fingertip.dialog.CommonTipDialog
import com.wx.scan.fingertip.dialog.EditContentDialog
import com.wx.scan.fingertip.dialog.ProgressDialogZJ
import com.wx.scan.fingertip.ext.saveBitmap
import com.wx.scan.fingertip.ui.base.ZsBaseVMActivityZJ
import com.wx.scan.fingertip.ui.zsscan.OcrUtilSup
import com.wx.scan.fingertip.ui.zsscan.ZJFileUtilSup
import com.wx.scan.fingertip.util.MmkvUtilZJ
import com.wx.scan.fingertip.util.RxUtilsZJ
import com.wx.scan.fingertip.util.ZJStatusBarUtilKJ
import com.wx.scan.fingertip.util.ZmFileUtils
import com.wx.scan.fingertip.vm.CameraViewModelZJ

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import u8c9cu9b1au9dd9.u8836u9c45u9f15.u8836u9c45u9f15.u7c72u8836u9c45u77e1_2

import u9b1au8836u77e1u7cf4.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15

import u8c9cu9b1au9dd9.u8836u9c45u9f15.u8836u9c45u9f15.u7ac8u7229_2

class TensileActivity : ZsBaseVMActivityZJ<CameraViewModelZJ>() {
    var commonTipDialogJS: CommonTipDialog? = null
    var progressDialog: ProgressDialogZJ? = null
    var editContentDialog: EditContentDialog? = null
    /**
     * Read from the "photos" intent extra; the restore, save and rename paths dereference it with
     * !! and use paths[0], so it needs at least one path.
     */
    var photos: Photo ? = null
    /**
     * Assigned only once a restored bitmap has been saved; the rename path reads it, and that path
     * exists only after toComplate has run.
     */
    var photoDaoBean: FileDaoBean? = null
    /**
     * True while the source started by showView is open, so the id observer does not call showView
     * again until onClose clears it.
     */
    var isLoad = false

    override fun setLayoutId(): Int {
        return R.layout.activity_tensile
    }

    override fun initView(savedInstanceState: Bundle?) {
        ZJStatusBarUtilKJ.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        intent?.let {
            photos = it.getParcelableExtra("photos")
        }
        // Without photos the content view stays empty, and "下一步" would then fail on photos!! in
        // startTensile.
        if (photos!=null){
            Glide.with(this).load(photos!!.paths!![0]).into(findViewById<ImageView>(R.id.iv_tensile_content))
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "图像恢复"
        findViewById<TextView>(R.id.tv_right).text = "下一步"
        RxUtilsZJ.doubleClick(findViewById<TextView>(R.id.tv_right),object : RxUtilsZJ.OnEvent {
            override fun onEventClick() {
                // The handler branches on the button's current text, so one view drives both the
                // restore step and the rename step.
                if (findViewById<TextView>(R.id.tv_right).text.toString().trim() == "下一步"){
                    if (progressDialog == null){
                        progressDialog = ProgressDialogZJ(this@TensileActivity,2)
                    }
                    progressDialog!!.showDialog(supportFragmentManager)
                    // Progress runs over two steps: 0 here, 1 once the restored file is saved, and
                    // 2 in toComplate just before dismissal.
                    progressDialog!!.updateProgress(0,2)
                    startTensile()
                }else if (findViewById<TextView>(R.id.tv_right).text.toString().trim() == "重命名"){
                    if (editContentDialog == null){
                        // The dialog is built once, so the title values given here are those shown
                        // on its first opening.
                        editContentDialog = EditContentDialog(this@TensileActivity,"重命名",findViewById<TextView>(R.id.tv_title).text.toString().trim(),photos!!.title)
                    }
                    editContentDialog!!.setConfirmListen(object : EditContentDialog.OnClickListen {
                        override fun onClickConfrim(content: String) {
                            // Empty input leaves the record and the title unchanged.
                            if (content.isNotEmpty()){
                                photoDaoBean!!.title = content
                                mViewModel.updateFile(photoDaoBean!!,"update_tensile_insert")
                                // The observer of an earlier rename goes, so one observer stays.
                                mViewModel.status.removeObservers(this@TensileActivity)
                                mViewModel.status.observe(this@TensileActivity) {
                                    if (it == "update_tensile_insert") {
                                        MmkvUtilZJ.set("isrefresh",true)
                                        findViewById<TextView>(R.id.tv_title).text = content
                                    }
                                }
                            }
                        }
                    })
                    editContentDialog!!.show()
                }
            }
        })
    }

    override fun initData() {

    }

    override fun initVM(): CameraViewModelZJ {
        return u8836u9c45u9f15.鬚鬚鷙貜籲(this, CameraViewModelZJ::class, null, null)
    }

    override fun startObserve() {
        // A null reply or an empty image field dismisses the progress and shows the failure tip;
        // only a non-empty Base64 image reaches the save step.
        mViewModel.stretchRestoreData.observe(this@TensileActivity) {
            if (it!=null){
                if (!it.image.isNullOrEmpty()){
                    var paths = ArrayList<String>()
                    val bytes = Base64.decode(it.image, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.size)
                    // The file name is the current time in milliseconds plus ".png", so each save
                    // gets a new file.
                    val imageFile = ZJFileUtilSup.getSaveFile(this@TensileActivity,"${System.currentTimeMillis()}.png")
                    if (saveBitmap(bitmap!!,imageFile)){
                        photoDaoBean = FileDaoBean()
                        photoDaoBean!!.isFolder = false
                        photoDaoBean!!.title = photos!!.title
                        photoDaoBean!!.creatTime = System.currentTimeMillis()
                        photoDaoBean!!.level = 0
                        photoDaoBean!!.type = 4
                        paths.add(imageFile.absolutePath)
                        // images holds a JSON array with one element, the new file's absolute
                        // path.
                        photoDaoBean!!.images = Gson().toJson(paths)
                        mViewModel.insertFile(photoDaoBean!!,"save_tensile_insert")
                        // The id from insertFile becomes the record's id, which later lets
                        // updateFile rename this record; the refresh flag is set for other screens
                        // to read.
                        mViewModel.id.observe(this@TensileActivity) {
                            photoDaoBean!!.id = it.toInt()
                            MmkvUtilZJ.set("isrefresh",true)
                            if (!isLoad){
                                showView(imageFile.absolutePath)
                            }
                        }
                        // This runs right after the insert is requested, before its id arrives, so
                        // step 1 of 2 marks the saved file, not the stored record.
                        progressDialog?.updateProgress(1,2)
                    }else{
                        // The bitmap could not be written, so the progress closes and the failure
                        // tip shows.
                        progressDialog?.let { dialog ->
                            dialog.dismiss()
                            showTip()
                        }
                    }
                }else{
                    progressDialog?.let { dialog ->
                        dialog.dismiss()
                        showTip()
                    }
                }
            }else {
                progressDialog?.let { dialog ->
                    dialog.dismiss()
                    showTip()
                }
            }
        }

        // A true value from tanslationsError shows the failure tip, which also closes the
        // progress.
        mViewModel.tanslationsError.observe(this@TensileActivity) {
            if (it) {
                showTip()
            }
        }
    }

    /**
     * Ends the restore: closes the progress at 2 of 2, switches the button to "重命名", and shows the
     * saved file at path in place of the original.
     */
    private fun toComplate(path: String) {
        progressDialog?.let {
            it.updateProgress(2,2)
            it.dismiss()
        }
        findViewById<TextView>(R.id.tv_right).text = "重命名"
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.mipmap.ic_home_back)
        findViewById<TextView>(R.id.tv_title).text = photos!!.title
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.iv_tensile_content))
        // The fl_container source is built and loaded only when both YSky checks pass; otherwise
        // the screen just shows the result.
        if (YSky.getYIsShow() && YSky.isYTagApp()) {
            LuckSource.Builder(
                this,
                YSky.findXBeanByPositionId(YSky.decode(YSky.XT_NATIVE))
            ).setViewGroup(findViewById<FrameLayout>(R.id.fl_container)).setPreload(true).builder().load()
        }
    }

    /**
     * The compressor receives the first path, a value of 100 and a callback, and it is started by
     * the last call. Its onSuccess ignores the file it receives and reads the original path again
     * for the request.
     */
    fun startTensile(){
        val compressor = u7c72u8836u9c45u77e1_2.鼕蠶鱅爩鬚蠶鬚(this)
        compressor.鼕蠶鱅爩鬚蠶鬚(photos!!.paths!![0])
        compressor.鷙龘(100)
        compressor.鬚蠶矡糴(object : u7ac8u7229_2 {
            override fun onSuccess(file: File) {
                OcrUtilSup.initOcr(
                    this@TensileActivity,
                    null,
                    object : OcrUtilSup.TokenListener {
                        // Any exception while reading or encoding the file dismisses the progress
                        // and shows the tip instead of sending a request.
                        override fun onResult(token: String?) {
                            try {
                                val byte = ZmFileUtils.readFileByBytes(photos!!.paths!![0])
                                //第二个参数为换行格式：NO_WRAP 不换行
                                val b = Base64.encode(byte, Base64.NO_WRAP)
                                // Base64 output is ASCII, so decoding it as UTF-8 yields the same
                                // characters as the encoded bytes.
                                val myBase64Image = String(b, Charsets.UTF_8)
                                var hashMap = HashMap<String,String>()
                                hashMap["image"] = myBase64Image
                                // Without a token no request is made, and the failure tip shows.
                                if (!token.isNullOrEmpty()){
                                    mViewModel.stretchRestore(token,hashMap)
                                } else {
                                    showTip()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                progressDialog?.dismiss()
                                showTip()
                            }
                        }
                    })
            }

            override fun onStart() {

            }

            // A compressor error goes straight to the tip; showTip dismisses the progress itself.
            override fun onError(e: Throwable) {
                showTip()
            }
        })
        compressor.鬚颱()
    }

    fun showTip() {
        // The tip dialog is created once and reused. Confirming it always closes the activity. The
        // progress closes first (dismiss does nothing once it is closed).
        progressDialog?.dismiss()
        if (commonTipDialogJS == null) {
            commonTipDialogJS = CommonTipDialog(
                this@TensileActivity,
                "",
                "图片恢复失败",
                false
            )
        }
        commonTipDialogJS!!.show()
        // The listener is set again on every call, replacing the one before it; confirming always
        // finishes the activity.
        commonTipDialogJS!!.setConfirmListen(object : CommonTipDialog.OnClickListen {
            override fun onClickConfrim() {
                finish()
            }
        })
    }

    /**
     * When both YSky checks pass, completion waits for the source's onClose, and isLoad stays true
     * until then; otherwise toComplate runs at once.
     */
    fun showView(path: String){
        if (YSky.getYIsShow() && YSky.isYTagApp()) {
            isLoad = true
            LuckSource.Builder(
                this,
                YSky.findXBeanByPositionId(YSky.decode(YSky.XT_FULLVIDEO))
            )
                .setPreload(true)
                .setYResultCallBack(object : YResultCallBack {
                    override fun onClose() {
                        isLoad = false
                        toComplate(path)
                    }

                    override fun onSuccess() {

                    }
                })
                .builder().load()
        }else{
            toComplate(path)
        }
    }
}
