/*
 * Drives the app's main screens under Robolectric and checks what each leaves behind: saved
 * documents in AppDatabase, dialogs, toasts and started activities. A test builds an activity,
 * acts on its views, and then answers any activity it started for a result through
 * shadowOf(...).receiveResult, as shoot and convert do. When a screen saves a document, the main
 * activity is paused beforehand and resumed afterwards. The test then reads the documents tab
 * through documents to see that the new entry appears on resume.
 */
package com.wx.scan.fingertip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.wx.scan.fingertip.dao.AppDatabase
import com.wx.scan.fingertip.dao.Photo
import com.wx.scan.fingertip.ui.MainActivityZs
import com.wx.scan.fingertip.ui.camera.ZJCameraNewActivity
import com.wx.scan.fingertip.ui.camera.ZJPhotoAlbumActivity
import com.wx.scan.fingertip.ui.home.PhotoFormatListActivity
import com.wx.scan.fingertip.ui.home.TensileActivity
import com.wx.scan.fingertip.ui.mine.ProtectActivityScanZJ
import com.wx.scan.fingertip.util.MmkvUtilZJ
import kotlinx.android.synthetic.main.ps_activity_main_sup.ll_one
import kotlinx.android.synthetic.main.ps_activity_main_sup.ll_three
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class OpenedScreensTest : AppTestBase() {

    /**
     * Reads every row of the documents tab's list as a string. A list whose adapter is not yet set
     * counts as empty, so an empty result alone does not prove that the tab loaded; callers check
     * the adapter as well.
     */
    private fun documents(main: MainActivityZs): List<String> {
        val list = main.findViewById<ListView>(R.id.lv_documents)
        return (0 until (list.adapter?.count ?: 0)).map { list.adapter.getItem(it).toString() }
    }

    /**
     * Builds and fully sets up the camera screen. contentType picks the preselected function, and
     * outputFilePath names the file where the shot is to be written.
     */
    private fun camera(type: Int, output: File) = Robolectric.buildActivity(ZJCameraNewActivity::class.java,
        Intent(app, ZJCameraNewActivity::class.java).putExtra("contentType", type).putExtra("outputFilePath", output.absolutePath)).setup().get()

    @Test
    fun cameraSavesThePhotoAsADocumentOfTheSelectedFunction() {
        // Each content type from 0 to 3 must check the matching row of the function list, and that
        // list must have four rows.
        for (type in 0..3) {
            val list = camera(type, File(app.filesDir, "x.jpg")).findViewById<ListView>(R.id.lv_functions)
            assertTrue(waitFor { list.checkedItemPosition == type })
            assertEquals(4, list.adapter.count)
        }
        val mainController = Robolectric.buildActivity(MainActivityZs::class.java).setup()
        val main = mainController.get()
        // Opening the third tab loads the empty documents list. Pausing the main screen afterwards
        // lets the resume below prove that the list reloads.
        main.ll_three.performClick()
        assertTrue(waitFor { documents(main).isEmpty() && main.findViewById<ListView>(R.id.lv_documents).adapter != null })
        mainController.pause()

        val photo = File(app.filesDir, "shot.png")
        val camera = camera(2, photo)
        val list = camera.findViewById<ListView>(R.id.lv_functions)
        assertTrue(waitFor { list.adapter != null })
        // Tapping function row 1 switches to card scanning. The card type list then shows, with
        // the bank-card row checked by default.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        val cards = camera.findViewById<ListView>(R.id.lv_card_types)
        assertEquals(View.VISIBLE, cards.visibility)
        assertEquals("银行卡", cards.getItemAtPosition(cards.checkedItemPosition))
        // Picking card row 4 must later produce a title that starts with the passport label, as
        // checked at the end.
        cards.performItemClick(cards.adapter.getView(4, null, cards), 4, 4)
        shoot(camera) { png(photo) }
        assertTrue(waitFor { camera.isFinishing })
        // single() also asserts that exactly one document was saved. Its type is the tapped
        // function row 1, and images holds the shot's path as a one-element JSON array.
        val saved = runBlocking { AppDatabase.instance.FileDao().queryFileAll() }.single()
        assertEquals(1, saved.type)
        assertEquals("[\"${photo.absolutePath}\"]", saved.images)

        // Resuming the paused main screen must refresh the tab so that it shows the new title.
        mainController.resume()
        assertTrue(waitFor { documents(main) == listOf(saved.title) })
        assertTrue(saved.title.startsWith("护照"))
    }

    /** Presses the shutter, lets [write] make the photo and answers as the camera app. */
    private fun shoot(camera: ZJCameraNewActivity, write: () -> Unit) {
        camera.findViewById<TextView>(R.id.tv_shutter).performClick()
        // The shutter must have started the system image capture for a result. The photo is
        // written before the result is delivered, the way a camera app would leave it at the
        // output path.
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        write()
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, Intent())
    }

    /**
     * Returns the latest dialog only while it is showing and its title matches. A closed dialog,
     * or one with another title, reads as null.
     */
    private fun tip(title: String) = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.tv_title).text == title }

    @Test
    fun translationShowsTheAnswerForTheChosenTargetOrFailsWithoutAToken() {
        val photo = File(app.filesDir, "menu.png")
        val camera = camera(2, photo)
        val to = camera.findViewById<Spinner>(R.id.sp_to)
        assertTrue(waitFor { to.adapter != null })
        // Function 2 shows the language row, with auto-detect as the source and Chinese as the
        // target. The target is then switched to English by its label.
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.ll_languages).visibility)
        assertEquals("自动检测", camera.findViewById<Spinner>(R.id.sp_from).selectedItem)
        assertEquals("中文", to.selectedItem)
        to.setSelection((0 until to.count).first { to.getItemAtPosition(it) == "英语" })
        shoot(camera) { png(photo, 64, 48) }
        assertTrue(waitFor { tip("翻译结果") != null })
        // The expected text pairs the image size with an en-tagged line. The screen stays open
        // until the dialog's confirm button is pressed.
        assertEquals("64x48\n[en] 64x48", tip("翻译结果")!!.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(!camera.isFinishing)
        tip("翻译结果")!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(camera.isFinishing)

        // StubServer is restarted on the base_url port with a different key and secret, so the
        // translation is refused. The camera must show the failure toast and stay open.
        server.stop()
        server = StubServer(Uri.parse(app.getString(R.string.base_url)).port, "other-key", "other-secret").apply { start() }
        val refused = camera(2, photo)
        assertTrue(waitFor { refused.findViewById<Spinner>(R.id.sp_to).adapter != null })
        shoot(refused) {}
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "翻译失败" })
        assertTrue(!refused.isFinishing)
    }

    @Test
    fun qrCodeScanShowsTheCodesTextOrThatThereIsNone() {
        val photo = File(app.filesDir, "qr.png")
        // Renders the encoded matrix as a 200 by 200 black-on-white image, so the scan has a real
        // code to read.
        val matrix = QRCodeWriter().encode("fingertip-doc-42", BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 200) for (y in 0 until 200) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        // The loop makes two runs: the QR image must show its text, and a plain png must show the
        // no-code message. Each run still saves a document, so two documents of type 3 remain
        // afterwards.
        for ((write, text) in listOf({ ImageIO.write(image, "png", photo) } to "fingertip-doc-42", { png(photo) } to "未识别到二维码")) {
            val camera = camera(3, photo)
            assertTrue(waitFor { camera.findViewById<ListView>(R.id.lv_functions).adapter != null })
            shoot(camera) { write() }
            assertTrue(waitFor { tip("二维码内容") != null })
            assertEquals(text, tip("二维码内容")!!.findViewById<TextView>(R.id.tv_content).text.toString())
            tip("二维码内容")!!.findViewById<TextView>(R.id.tv_confirm).performClick()
            assertTrue(camera.isFinishing)
        }
        assertEquals(listOf(3, 3), runBlocking { AppDatabase.instance.FileDao().queryFileAll() }.map { it.type })
    }

    @Test
    fun aRestoredImageShowsWhenTheDocumentsTabIsShownAgain() {
        val main = Robolectric.buildActivity(MainActivityZs::class.java).setup().get()
        // Going to the documents tab and back to home leaves the documents list loaded but hidden.
        main.ll_three.performClick()
        main.ll_one.performClick()
        val picture = png(File(app.filesDir, "receipt.png"))
        val tensile = Robolectric.buildActivity(TensileActivity::class.java, Intent(app, TensileActivity::class.java)
            .putExtra("photos", Photo(arrayListOf(picture.absolutePath), "receipt"))).setup().get()
        // tv_right saves the picture as a document named receipt, and the label turning into
        // rename marks the save as done. The hidden tab's list must not change yet.
        tensile.findViewById<TextView>(R.id.tv_right).performClick()
        assertTrue(waitFor { tensile.findViewById<TextView>(R.id.tv_right).text == "重命名" })
        assertEquals(emptyList<String>(), documents(main))

        // Showing the documents tab again must reload the list and reset the isrefresh flag to
        // false.
        main.ll_three.performClick()
        assertTrue(waitFor { documents(main) == listOf("receipt") })
        assertTrue(!MmkvUtilZJ.getBoolean("isrefresh"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics "decodes" any file and writes no real JPEG
    fun formatConversionKeepsThePickedImageInTheTappedFormat() {
        val mainController = Robolectric.buildActivity(MainActivityZs::class.java).setup()
        val main = mainController.get()
        main.ll_three.performClick()
        assertTrue(waitFor { main.findViewById<ListView>(R.id.lv_documents).adapter != null })
        mainController.pause()
        val conversion = Robolectric.buildActivity(PhotoFormatListActivity::class.java).setup().get()
        val formats = conversion.findViewById<ListView>(R.id.lv_formats)
        // Taps format row 0 and expects the album screen to open for a single pick. It then
        // answers with result code 701 and the picked file wrapped in a Photo.
        fun convert(picked: File) {
            formats.performItemClick(formats.adapter.getView(0, null, formats), 0, 0)
            val album = shadowOf(conversion).nextStartedActivityForResult.intent
            assertEquals(ZJPhotoAlbumActivity::class.java.name, album.component!!.className)
            assertEquals(1, album.getIntExtra("isSelectorqNumber", 0))
            val answer = Intent().putExtra("photos", Photo(arrayListOf(picked.absolutePath), picked.nameWithoutExtension))
            shadowOf(conversion).receiveResult(album, 701, answer)
        }
        // A text file cannot be decoded, so the conversion must fail with a toast. The single()
        // below confirms that only the image run saved anything.
        convert(File(app.filesDir, "notes.txt").apply { writeText("not an image") })
        assertEquals("转换失败", ShadowToast.getTextOfLatestToast())
        convert(png(File(app.filesDir, "scan.png")))
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "已保存为 scan.jpg" })
        // The output must begin with the JPEG start-of-image marker, FF D8.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), File(app.filesDir, "scan.jpg").readBytes().take(2))
        val saved = runBlocking { AppDatabase.instance.FileDao().queryFileAll() }.single()
        // The converted document is stored with type 5, and its image list points at the new jpg.
        assertEquals(5, saved.type)
        assertEquals("[\"${File(app.filesDir, "scan.jpg").absolutePath}\"]", saved.images)

        mainController.resume()
        assertTrue(waitFor { documents(main) == listOf("scan.jpg") })
    }

    @Test
    fun settingsRowsOpenTheStoredLinks() {
        // The agreement links are written straight into MMKV, so the settings screen has values to
        // open.
        MmkvUtilZJ.set("user_agreement", "http://127.0.0.1:18080/user.html")
        MmkvUtilZJ.set("privacy_agreement", "http://127.0.0.1:18080/privacy.html")
        val settings = Robolectric.buildActivity(ProtectActivityScanZJ::class.java).setup().get()
        settings.findViewById<TextView>(R.id.tv_user_agreement).performClick()
        val user = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, user.action)
        assertEquals("http://127.0.0.1:18080/user.html", user.dataString)
        settings.findViewById<TextView>(R.id.tv_privacy_agreement).performClick()
        assertEquals("http://127.0.0.1:18080/privacy.html", shadowOf(settings).nextStartedActivity.dataString)
        // Runs any pending main-looper work before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
