/*
 * Lists every image in shared storage by file name, newest first, and lets the user check up to
 * isSelectorqNumber of them. The cursor fills paths in initData, the rows share its indexes, and
 * confirm maps the checked positions back to paths. It returns them with result code 701 and hands
 * isagin and contentType back unchanged for the caller.
 */
package com.wx.scan.fingertip.ui.camera

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.dao.Photo
import com.wx.scan.fingertip.ui.base.ZsBaseActivityZJ
import java.io.File

/** The device's images; answers 701 with the picked ones as "photos". */
class ZJPhotoAlbumActivity : ZsBaseActivityZJ() {

    /**
     * Absolute paths in row order, so row i is paths[i].
     */
    private val paths = ArrayList<String>()
    private var isagin = 0
    private var contentType = 0
    /**
     * The most images the user may check; 1 when the caller gives no limit.
     */
    private var isSelectorqNumber = 1

    override fun setLayoutId() = R.layout.activity_photo_album

    override fun initView(savedInstanceState: Bundle?) {
        isagin = intent.getIntExtra("isagin", 0)
        contentType = intent.getIntExtra("contentType", 0)
        isSelectorqNumber = intent.getIntExtra("isSelectorqNumber", 1)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "选择图片"
        val listView = findViewById<ListView>(R.id.lv_photos)
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        // The click has already toggled the row, so when the count passes the limit the new check
        // is undone; with a limit of 1, tapping a second row reverts that tap.
        listView.setOnItemClickListener { _, _, position, _ ->
            // No more than isSelectorqNumber images may be picked.
            if (listView.checkedItemCount > isSelectorqNumber) listView.setItemChecked(position, false)
        }
        findViewById<TextView>(R.id.tv_right).apply {
            text = "确定"
            setOnClickListener { confirm(listView) }
        }
    }

    override fun initData() {
        // Reads the DATA column (the file path) sorted by DATE_ADDED descending; a null cursor
        // leaves the list empty.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) paths.add(cursor.getString(0))
        }
        findViewById<ListView>(R.id.lv_photos).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, paths.map { File(it).name })
    }

    private fun confirm(listView: ListView) {
        // Checked rows in list order, not tap order; the first one's name without extension goes
        // into Photo with the list.
        val picked = ArrayList(paths.filterIndexed { i, _ -> listView.isItemChecked(i) })
        if (picked.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show()
            return
        }
        val data = Intent()
            .putExtra("photos", Photo(picked, File(picked[0]).nameWithoutExtension))
            .putExtra("isagin", isagin)
            .putExtra("contentType", contentType)
        setResult(701, data)
        finish()
    }
}
