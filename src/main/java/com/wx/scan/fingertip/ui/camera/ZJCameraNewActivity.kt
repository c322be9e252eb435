package com.wx.scan.fingertip.ui.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.dao.FileDaoBean
import com.wx.scan.fingertip.ui.base.ZsBaseVMActivityZJ
import com.wx.scan.fingertip.ui.zsscan.ZJFileUtilSup
import com.wx.scan.fingertip.util.MmkvUtilZJ
import com.wx.scan.fingertip.vm.CameraViewModelZJ
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

/** Takes a photo with the device's camera app and keeps it as a document of the selected function. */
class ZJCameraNewActivity : ZsBaseVMActivityZJ<CameraViewModelZJ>() {

    private val REQUEST_CODE_CAPTURE = 103
    private var contentType = 0
    private lateinit var outputFile: File

    override fun setLayoutId() = R.layout.activity_camera_new

    override fun initVM(): CameraViewModelZJ = getViewModel(null, CameraViewModelZJ::class, null)

    override fun initView(savedInstanceState: Bundle?) {
        contentType = intent.getIntExtra("contentType", 0)
        outputFile = intent.getStringExtra("outputFilePath")?.let { File(it) }
            ?: ZJFileUtilSup.getSaveFile(this, "${System.currentTimeMillis()}.jpg")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "拍照"
        findViewById<ListView>(R.id.lv_functions).choiceMode = ListView.CHOICE_MODE_SINGLE
        findViewById<TextView>(R.id.tv_shutter).setOnClickListener {
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", outputFile)
            val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(capture, REQUEST_CODE_CAPTURE)
        }
    }

    override fun initData() {
        mViewModel.getFuncationData(0, contentType)
    }

    override fun startObserve() {
        mViewModel.functions.observe(this) { names ->
            val listView = findViewById<ListView>(R.id.lv_functions)
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, names)
            listView.setItemChecked(contentType, true)
        }
        mViewModel.id.observe(this) {
            MmkvUtilZJ.set("isrefresh", true)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_CAPTURE || resultCode != Activity.RESULT_OK) return
        val listView = findViewById<ListView>(R.id.lv_functions)
        val type = listView.checkedItemPosition
        val bean = FileDaoBean()
        bean.type = type
        bean.title = "${listView.getItemAtPosition(type)}${System.currentTimeMillis()}"
        bean.creatTime = System.currentTimeMillis()
        bean.images = Gson().toJson(arrayListOf(outputFile.absolutePath))
        mViewModel.insertFile(bean, "save_camera_insert")
    }
}
