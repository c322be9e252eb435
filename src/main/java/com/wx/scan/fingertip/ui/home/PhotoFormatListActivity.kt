/*
 * Converts one picked image to JPEG, PNG or WEBP and stores the copy as a document. Tapping a
 * format remembers its index and opens the album for a single image with request 700.
 * onActivityResult decodes that image and writes it through saveBitmap under the same base name
 * with the matching extension. It then inserts a FileDaoBean of type 5, and the id observer flags
 * the document list for refresh and shows the saved name.
 */
package com.wx.scan.fingertip.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.dao.FileDaoBean
import com.wx.scan.fingertip.dao.Photo
import com.wx.scan.fingertip.ext.saveBitmap
import com.wx.scan.fingertip.ui.base.ZsBaseVMActivityZJ
import com.wx.scan.fingertip.ui.camera.ZJPhotoAlbumActivity
import com.wx.scan.fingertip.ui.zsscan.ZJFileUtilSup
import com.wx.scan.fingertip.util.MmkvUtilZJ
import com.wx.scan.fingertip.vm.CameraViewModelZJ
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

/** The image formats the device can write; a tapped one converts an image picked in the album. */
class PhotoFormatListActivity : ZsBaseVMActivityZJ<CameraViewModelZJ>() {

    /**
     * formats and extensions are parallel lists; index 1, for example, is PNG written as .png.
     */
    private val formats = listOf(Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.PNG, Bitmap.CompressFormat.WEBP)
    private val extensions = listOf("jpg", "png", "webp")
    /**
     * The row tapped last, kept across the album round trip to choose both format and extension.
     */
    private var format = 0
    /**
     * Set before insertFile so the id observer can show the new file name.
     */
    private var savedName = ""

    override fun setLayoutId() = R.layout.activity_photo_format_list

    override fun initVM(): CameraViewModelZJ = getViewModel(null, CameraViewModelZJ::class, null)

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "格式转换"
        findViewById<ListView>(R.id.lv_formats).setOnItemClickListener { _, _, position, _ ->
            format = position
            startActivityForResult(
                Intent(this, ZJPhotoAlbumActivity::class.java)
                    .putExtra("isagin", 0)
                    .putExtra("isSelectorqNumber", 1), 700
            )
        }
    }

    override fun initData() {
        findViewById<ListView>(R.id.lv_formats).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, formats.map { it.name })
    }

    override fun startObserve() {
        mViewModel.id.observe(this) {
            MmkvUtilZJ.set("isrefresh", true)
            Toast.makeText(this, "已保存为 $savedName", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The album answers 701 only after images were confirmed; back gives a different code, and
        // nothing is converted.
        if (requestCode != 700 || resultCode != 701 || data == null) return
        // Only the first path is used, since the album was limited to one image.
        val path = data.getParcelableExtra<Photo>("photos")!!.paths!![0]
        val bitmap = BitmapFactory.decodeFile(path)
        // Keeps the base name and swaps the extension; scan.png converted to WEBP becomes
        // scan.webp.
        val file = ZJFileUtilSup.getSaveFile(this, "${File(path).nameWithoutExtension}.${extensions[format]}")
        // Stops when the image cannot be decoded or written, before any document is stored.
        if (bitmap == null || !saveBitmap(bitmap, file, formats[format])) {
            Toast.makeText(this, "转换失败", Toast.LENGTH_SHORT).show()
            return
        }
        savedName = file.name
        val bean = FileDaoBean()
        bean.title = file.name
        bean.creatTime = System.currentTimeMillis()
        bean.type = 5
        bean.images = Gson().toJson(arrayListOf(file.absolutePath))
        mViewModel.insertFile(bean, "save_conversion_insert")
    }
}
