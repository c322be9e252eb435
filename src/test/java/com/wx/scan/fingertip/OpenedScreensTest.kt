package com.wx.scan.fingertip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.widget.ListView
import android.widget.TextView
import com.wx.scan.fingertip.dao.AppDatabase
import com.wx.scan.fingertip.dao.Photo
import com.wx.scan.fingertip.ui.MainActivityZs
import com.wx.scan.fingertip.ui.camera.ZJCameraNewActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OpenedScreensTest : AppTestBase() {

    private fun documents(main: MainActivityZs): List<String> {
        val list = main.findViewById<ListView>(R.id.lv_documents)
        return (0 until (list.adapter?.count ?: 0)).map { list.adapter.getItem(it).toString() }
    }

    private fun camera(type: Int, output: File) = Robolectric.buildActivity(ZJCameraNewActivity::class.java,
        Intent(app, ZJCameraNewActivity::class.java).putExtra("contentType", type).putExtra("outputFilePath", output.absolutePath)).setup().get()

    @Test
    fun cameraSavesThePhotoAsADocumentOfTheSelectedFunction() {
        for (type in 0..3) {
            val list = camera(type, File(app.filesDir, "x.jpg")).findViewById<ListView>(R.id.lv_functions)
            assertTrue(waitFor { list.checkedItemPosition == type })
            assertEquals(4, list.adapter.count)
        }
        val mainController = Robolectric.buildActivity(MainActivityZs::class.java).setup()
        val main = mainController.get()
        main.ll_three.performClick()
        assertTrue(waitFor { documents(main).isEmpty() && main.findViewById<ListView>(R.id.lv_documents).adapter != null })
        mainController.pause()

        val photo = File(app.filesDir, "shot.png")
        val camera = camera(2, photo)
        val list = camera.findViewById<ListView>(R.id.lv_functions)
        assertTrue(waitFor { list.adapter != null })
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        camera.findViewById<TextView>(R.id.tv_shutter).performClick()
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        png(photo)
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, Intent())
        assertTrue(waitFor { camera.isFinishing })
        val saved = runBlocking { AppDatabase.instance.FileDao().queryFileAll() }.single()
        assertEquals(1, saved.type)
        assertEquals("[\"${photo.absolutePath}\"]", saved.images)

        mainController.resume()
        assertTrue(waitFor { documents(main) == listOf(saved.title) })
        assertTrue(saved.title.startsWith("证件扫描"))
    }

    @Test
    fun aRestoredImageShowsWhenTheDocumentsTabIsShownAgain() {
        val main = Robolectric.buildActivity(MainActivityZs::class.java).setup().get()
        main.ll_three.performClick()
        main.ll_one.performClick()
        val picture = png(File(app.filesDir, "receipt.png"))
        val tensile = Robolectric.buildActivity(TensileActivity::class.java, Intent(app, TensileActivity::class.java)
            .putExtra("photos", Photo(arrayListOf(picture.absolutePath), "receipt"))).setup().get()
        tensile.findViewById<TextView>(R.id.tv_right).performClick()
        assertTrue(waitFor { tensile.findViewById<TextView>(R.id.tv_right).text == "重命名" })
        assertEquals(emptyList<String>(), documents(main))

        main.ll_three.performClick()
        assertTrue(waitFor { documents(main) == listOf("receipt") })
        assertTrue(!MmkvUtilZJ.getBoolean("isrefresh"))
    }

    @Test
    fun settingsRowsOpenTheStoredLinks() {
        MmkvUtilZJ.set("user_agreement", "http://127.0.0.1:18080/user.html")
        MmkvUtilZJ.set("privacy_agreement", "http://127.0.0.1:18080/privacy.html")
        val settings = Robolectric.buildActivity(ProtectActivityScanZJ::class.java).setup().get()
        settings.findViewById<TextView>(R.id.tv_user_agreement).performClick()
        val user = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, user.action)
        assertEquals("http://127.0.0.1:18080/user.html", user.dataString)
        settings.findViewById<TextView>(R.id.tv_privacy_agreement).performClick()
        assertEquals("http://127.0.0.1:18080/privacy.html", shadowOf(settings).nextStartedActivity.dataString)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
