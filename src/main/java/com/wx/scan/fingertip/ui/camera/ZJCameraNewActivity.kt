/*
 * Lets the user pick a function, take a photo with the system camera into outputFile and store it
 * as a document. The view model fills the function list, card types and languages through LiveData
 * observed in startObserve. onActivityResult reads the checked function into type and inserts a
 * FileDaoBean. Function 2 sends the photo and the chosen languages for translation once OcrUtilSup
 * supplies a token; function 3 decodes a QR code on the device. The id observer flags the document
 * list for refresh and closes the screen for types 0 and 1; types 2 and 3 close from their result
 * dialog.
 */
package com.wx.scan.fingertip.ui.camera

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.bean.TranslationBean
import com.wx.scan.fingertip.dao.FileDaoBean
import com.wx.scan.fingertip.dialog.CommonTipDialog
import com.wx.scan.fingertip.ui.base.ZsBaseVMActivityZJ
import com.wx.scan.fingertip.ui.zsscan.OcrUtilSup
import com.wx.scan.fingertip.ui.zsscan.ZJFileUtilSup
import com.wx.scan.fingertip.util.MmkvUtilZJ
import com.wx.scan.fingertip.vm.CameraViewModelZJ
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

/**
 * Takes a photo with the device's camera app and keeps it as a document of the selected function;
 * image translation then translates the photo, and QR code scanning reads the code in it.
 */
class ZJCameraNewActivity : ZsBaseVMActivityZJ<CameraViewModelZJ>() {

    /**
     * Request code that onActivityResult checks to recognise the camera's answer.
     */
    private val REQUEST_CODE_CAPTURE = 103
    /**
     * Index of the function to preselect, from the "contentType" extra; 0 when absent.
     */
    private var contentType = 0
    /**
     * Where the camera app writes the photo; set in initView before the shutter can be tapped.
     */
    private lateinit var outputFile: File
    /**
     * Languages with a non-empty code, in the same order as both spinners, so a spinner position
     * indexes this list directly.
     */
    private var languages = listOf<TranslationBean>()
    /**
     * The function that was checked when the last photo came back; the id observer reads it to
     * decide whether to close.
     */
    private var type = 0

    override fun setLayoutId() = R.layout.activity_camera_new

    override fun initVM(): CameraViewModelZJ = getViewModel(null, CameraViewModelZJ::class, null)

    override fun initView(savedInstanceState: Bundle?) {
        contentType = intent.getIntExtra("contentType", 0)
        // Uses the caller's path when one is given, else a new file named by the current time in
        // milliseconds plus ".jpg".
        outputFile = intent.getStringExtra("outputFilePath")?.let { File(it) }
            ?: ZJFileUtilSup.getSaveFile(this, "${System.currentTimeMillis()}.jpg")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "拍照"
        // Single choice, so checkedItemPosition later gives the function the photo belongs to.
        findViewById<ListView>(R.id.lv_functions).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            setOnItemClickListener { _, _, position, _ -> showOptions(position) }
        }
        // Single choice as well; its checked row names the document for card scanning.
        findViewById<ListView>(R.id.lv_card_types).choiceMode = ListView.CHOICE_MODE_SINGLE
        findViewById<TextView>(R.id.tv_shutter).setOnClickListener {
            // The camera app receives a content URI from the app's FileProvider (authority
            // packageName.fileprovider) instead of a file path, and the intent grants it
            // permission to write there.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", outputFile)
            val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(capture, REQUEST_CODE_CAPTURE)
        }
    }

    override fun initData() {
        // Each of these requests answers through an observer in startObserve.
        mViewModel.getFuncationData(0, contentType)
        mViewModel.getCardType()
        mViewModel.getTranslations()
    }

    override fun startObserve() {
        mViewModel.functions.observe(this) { names ->
            val listView = findViewById<ListView>(R.id.lv_functions)
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, names)
            // Checking the preselected row has to wait until the adapter exists, so it happens
            // here and not in initView.
            listView.setItemChecked(contentType, true)
            showOptions(contentType)
        }
        mViewModel.cardTypes.observe(this) { cards ->
            val listView = findViewById<ListView>(R.id.lv_card_types)
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, cards.map { it.name })
            // Preselects the first card marked isChoose.
            listView.setItemChecked(cards.indexOfFirst { it.isChoose }, true)
        }
        mViewModel.tanslations.observe(this) { list ->
            // The blank first and last entries are no languages.
            languages = list.filter { it.code.isNotEmpty() }
            val names = languages.map { it.name }
            // The source spinner starts on the entry with code "auto" and the target spinner on
            // "zh".
            for ((id, code) in listOf(R.id.sp_from to "auto", R.id.sp_to to "zh")) {
                val spinner = findViewById<Spinner>(id)
                spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, names)
                spinner.setSelection(languages.indexOfFirst { it.code == code })
            }
        }
        // Fires after insertFile stores the photo; the flag makes the documents tab query again
        // the next time it shows.
        mViewModel.id.observe(this) {
            MmkvUtilZJ.set("isrefresh", true)
            // Translation and QR code close with their result dialog.
            if (type < 2) finish()
        }
        // Shows the source and translated text on separate lines; a null value shows nothing and
        // the screen stays open.
        mViewModel.translation.observe(this) {
            if (it != null) showResult("翻译结果", "${it.sumSrc}\n${it.sumDst}")
        }
    }

    /** The card types show for card scanning, the languages for image translation. */
    private fun showOptions(function: Int) {
        // Function 1 is card scanning and function 2 is image translation, the same indexes
        // onActivityResult uses.
        findViewById<ListView>(R.id.lv_card_types).visibility = if (function == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_languages).visibility = if (function == 2) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other requests and a cancelled capture, so no document is stored for a photo
        // that was not taken.
        if (requestCode != REQUEST_CODE_CAPTURE || resultCode != Activity.RESULT_OK) return
        val listView = findViewById<ListView>(R.id.lv_functions)
        val cardList = findViewById<ListView>(R.id.lv_card_types)
        // The function checked now, not contentType, decides how the photo is handled.
        type = listView.checkedItemPosition
        // Card scanning names the document after the checked card type; every other function uses
        // its own name.
        val name = if (type == 1) cardList.getItemAtPosition(cardList.checkedItemPosition) else listView.getItemAtPosition(type)
        val bean = FileDaoBean()
        bean.type = type
        // Name plus the creation time in milliseconds; for example, name "X" at 1000 gives the
        // title "X1000".
        bean.title = "$name${System.currentTimeMillis()}"
        bean.creatTime = System.currentTimeMillis()
        // Images are stored as a JSON array of paths; here it holds one path.
        bean.images = Gson().toJson(arrayListOf(outputFile.absolutePath))
        // The insert runs for every function, so translated and scanned photos are kept as
        // documents too.
        mViewModel.insertFile(bean, "save_camera_insert")
        // Type 2 translates and type 3 reads a QR code; other types only store the photo, and the
        // id observer closes the screen.
        when (type) {
            2 -> translate()
            3 -> showResult("二维码内容", readQrCode() ?: "未识别到二维码")
        }
    }

    private fun translate() {
        // Spinner positions index languages directly because both adapters were built from that
        // list.
        val from = languages[findViewById<Spinner>(R.id.sp_from).selectedItemPosition].code
        val to = languages[findViewById<Spinner>(R.id.sp_to).selectedItemPosition].code
        // Each translation fetches a token first; OcrUtilSup answers on the main thread, so the
        // toast and the view model call run there.
        OcrUtilSup.initOcr(this, null, object : OcrUtilSup.TokenListener {
            override fun onResult(token: String?) {
                if (token.isNullOrEmpty()) {
                    Toast.makeText(this@ZJCameraNewActivity, "翻译失败", Toast.LENGTH_SHORT).show()
                    return
                }
                val text = MediaType.parse("text/plain")
                // "from" and "to" go as plain-text form parts, and the photo goes as the "image"
                // file part.
                val parts = hashMapOf("from" to RequestBody.create(text, from), "to" to RequestBody.create(text, to))
                val image = MultipartBody.Part.createFormData(
                    "image", outputFile.name, RequestBody.create(MediaType.parse("image/*"), outputFile)
                )
                // The result arrives through the translation observer.
                mViewModel.getTranslation(token, parts, image)
            }
        })
    }

    /** The text of the QR code in the photo, or null when it holds none. */
    private fun readQrCode(): String? {
        // decodeFile gives null when the photo cannot be read, and then no QR code is reported.
        val bitmap = BitmapFactory.decodeFile(outputFile.absolutePath) ?: return null
        // RGBLuminanceSource takes packed ARGB ints row by row, so the stride equals the width; a
        // 4000x3000 photo needs 12,000,000 ints.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            // HybridBinarizer turns luminance into black and white before QRCodeReader looks for
            // one code; ReaderException covers not-found, checksum and format failures.
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }

    private fun showResult(title: String, content: String) {
        val dialog = CommonTipDialog(this, title, content, false)
        // Confirming closes the activity, which is how the translation and QR code results leave
        // the screen.
        dialog.setConfirmListen(object : CommonTipDialog.OnClickListen {
            override fun onClickConfrim() {
                finish()
            }
        })
        dialog.show()
    }
}
