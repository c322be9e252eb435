/*
 * Exercises the main activity and the screens it reaches, under Robolectric and against the stub
 * server. Started activities are never launched by themselves. They are taken from the shadow's
 * queue, and a follow-up screen is built by hand from the captured intent. Results from other
 * threads are awaited with waitFor. Main-looper time is advanced with idle or idleFor wherever the
 * code posts or delays work, such as fragment transactions, banner paging and dialogs.
 */
package com.wx.scan.fingertip

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gzh.base.ywall.ybean.YWallMsg
import com.wx.scan.fingertip.app.ZJMyApplication
import com.wx.scan.fingertip.dao.AppDatabase
import com.wx.scan.fingertip.dao.Photo
import com.wx.scan.fingertip.dialog.NewVersionDialogZJ
import com.wx.scan.fingertip.ui.MainActivityZs
import com.wx.scan.fingertip.ui.camera.ZJCameraNewActivity
import com.wx.scan.fingertip.ui.camera.ZJPhotoAlbumActivity
import com.wx.scan.fingertip.ui.home.HomeFragmentScanZJ
import com.wx.scan.fingertip.ui.home.PhotoFormatListActivity
import com.wx.scan.fingertip.ui.home.TensileActivity
import com.wx.scan.fingertip.ui.mine.ProtectActivityScanZJ
import kotlinx.android.synthetic.main.ps_activity_main_sup.iv_one
import kotlinx.android.synthetic.main.ps_activity_main_sup.iv_three
import kotlinx.android.synthetic.main.ps_activity_main_sup.iv_two
import kotlinx.android.synthetic.main.ps_activity_main_sup.ll_one
import kotlinx.android.synthetic.main.ps_activity_main_sup.ll_three
import kotlinx.android.synthetic.main.ps_activity_main_sup.tv_one
import kotlinx.android.synthetic.main.ps_activity_main_sup.tv_three
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreensTest : AppTestBase() {

    /**
     * Builds the activity and runs it up to resumed. The optional intent carries the shortcut
     * extra that the activity reads at start.
     */
    private fun main(intent: Intent? = null) = Robolectric.buildActivity(MainActivityZs::class.java, intent).setup().get()

    /**
     * Pops the next queued started intent, so each call consumes one entry, and calls must match
     * the starts in their order.
     */
    private fun started(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    private fun color(id: Int) = app.getColor(id)

    @Test
    fun mainTabsCentreButtonAndBack() {
        val main = main()
        // The home tab starts selected, with accent-coloured text and its selector icon.
        assertTrue(main.ll_one.isSelected)
        assertEquals(color(R.color.colorAccent), main.tv_one.currentTextColor)
        assertEquals(R.mipmap.icon_home_selector, shadowOf(main.iv_one.drawable).createdFromResId)

        // idle runs the fragment transaction, after which both tabs have swapped text colours and
        // icons and the document fragment is visible.
        main.ll_three.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.ll_three.isSelected && !main.ll_one.isSelected)
        assertEquals(color(R.color.colorAccent), main.tv_three.currentTextColor)
        assertEquals(color(R.color.color_999999), main.tv_one.currentTextColor)
        assertEquals(R.mipmap.icon_document_selector, shadowOf(main.iv_three.drawable).createdFromResId)
        assertEquals(R.mipmap.icon_home, shadowOf(main.iv_one.drawable).createdFromResId)
        assertTrue(main.mineDocumentFragment!!.isVisible)

        // Going back to home hides the document fragment rather than removing it.
        main.ll_one.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.ll_one.isSelected && main.mineDocumentFragment!!.isHidden)

        // The centre button starts the camera with contentType 0 through startActivity, not for a
        // result.
        main.iv_two.performClick()
        val camera = started(main)
        assertEquals(ZJCameraNewActivity::class.java.name, camera.component!!.className)
        assertEquals(0, camera.getIntExtra("contentType", -1))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The first back press only shows the toast; a second press right after finishes the
        // activity.
        main.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun recreationTakesOverTheRestoredFragments() {
        // The controller keeps the activity so that recreate can save and restore its state.
        val controller = Robolectric.buildActivity(MainActivityZs::class.java).setup()
        controller.get().ll_three.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the restored fragments are reused: there is still exactly one home
        // fragment, and it is the only visible one. The home tab is selected again even though tab
        // three was chosen before.
        val main = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = main.supportFragmentManager.fragments
        assertEquals(1, fragments.count { it is HomeFragmentScanZJ })
        assertEquals(listOf(true), fragments.filter { it.isVisible }.map { it is HomeFragmentScanZJ })
        assertTrue(main.ll_one.isSelected && main.mineDocumentFragment!!.isHidden)
    }

    @Test
    fun shortcutsOpenTheCameraWithTheirContentType() {
        // Each shortcut action maps to a camera contentType and is started for a result. The start
        // is not there right after setup, hence waitFor.
        mapOf("DocumentScan" to 1, "zysmds_text" to 0, "zysmds_translation" to 2, "QrCodeScan" to 3).forEach { (action, type) ->
            val main = main(Intent(app, MainActivityZs::class.java).putExtra("intent", action))
            assertTrue(waitFor { shadowOf(main).peekNextStartedActivityForResult() != null })
            val camera = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(ZJCameraNewActivity::class.java.name, camera.component!!.className)
            assertEquals(type, camera.getIntExtra("contentType", -1))
        }

        // With no active network, the QR shortcut shows the network toast and starts nothing, even
        // after the looper runs.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = main(Intent(app, MainActivityZs::class.java).putExtra("intent", "QrCodeScan"))
        assertEquals("请检查网络是否连接!", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(offline).nextStartedActivityForResult)
    }

    @Test
    fun wallMessage222RecordsTheAnalyticsEvent() {
        (app as ZJMyApplication).initSDK()
        main()
        // Message 1 records nothing; only 222 does.
        EventBus.getDefault().post(YWallMsg(1))
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").isEmpty())
        EventBus.getDefault().post(YWallMsg(222))
        // Every MainActivityZs still registered records it once.
        val logs = ShadowLog.getLogsForTag("MobclickAgent")
        assertTrue(logs.isNotEmpty() && logs.all { it.msg == "event fh" })
    }

    @Test
    fun homeButtonsBannerAndUpdateCheck() {
        val main = main()
        // Each home button opens the camera with its own contentType, through startActivity. The
        // conversion and settings buttons open their own screens.
        mapOf(R.id.ll_home0 to 0, R.id.ll_home3 to 1, R.id.ll_home2 to 3, R.id.ly_translation to 2).forEach { (id, type) ->
            main.findViewById<android.view.View>(id).performClick()
            val camera = started(main)
            assertEquals(ZJCameraNewActivity::class.java.name, camera.component!!.className)
            assertEquals(type, camera.getIntExtra("contentType", -1))
        }
        main.findViewById<android.view.View>(R.id.ly_conversion).performClick()
        assertEquals(PhotoFormatListActivity::class.java.name, started(main).component!!.className)
        main.findViewById<android.view.View>(R.id.iv_setting).performClick()
        assertEquals(ProtectActivityScanZJ::class.java.name, started(main).component!!.className)

        // The banner moves on by one page for every three seconds of looper time.
        val pager = main.findViewById<ViewPager>(R.id.vpager)
        val page = pager.currentItem
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(page + 1, pager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(page + 2, pager.currentItem)

        // The server's version equals the app's: no dialog.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragmentScanZJ } as HomeFragmentScanZJ
        // waitFor until the update check has posted its bean, so that the absence of a dialog is
        // checked after the answer.
        assertTrue(waitFor { home.mViewModel.data.value != null })
        assertNull(ShadowDialog.getLatestDialog())

        // With a server version above the app's, a new main activity shows NewVersionDialogZJ with
        // the version in its text.
        server.setVersion("1.0.1")
        val newer = main()
        val home2 = newer.supportFragmentManager.fragments.first { it is HomeFragmentScanZJ } as HomeFragmentScanZJ
        assertTrue(waitFor { home2.mViewModel.data.value != null })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is NewVersionDialogZJ && dialog.isShowing)
        assertEquals("发现新版本 V1.0.1", dialog.findViewById<TextView>(R.id.tv_version).text.toString())
    }

    @Test
    fun imageRestoreFromTheAlbumThenRename() {
        val picture = png(File(app.filesDir, "scan_001.png"))
        // A fake media provider answers every query with one row whose _data is the PNG's path, so
        // the album shows that file alone.
        ShadowContentResolver.registerProviderInternal("media", object : android.content.ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
                MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(picture.absolutePath)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val main = main()
        main.findViewById<android.view.View>(R.id.ly_tensile).performClick()
        val albumIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ZJPhotoAlbumActivity::class.java.name, albumIntent.component!!.className)
        // The album is built from the captured intent. Clicking row 0 selects the file, and
        // tv_right returns result code 701.
        val album = Robolectric.buildActivity(ZJPhotoAlbumActivity::class.java, albumIntent).setup().get()
        val list = album.findViewById<ListView>(R.id.lv_photos)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        album.findViewById<TextView>(R.id.tv_right).performClick()
        assertEquals(701, shadowOf(album).resultCode)

        // Feeding the album result back makes main start TensileActivity carrying the chosen path.
        shadowOf(main).receiveResult(albumIntent, 701, shadowOf(album).resultIntent)
        val tensileIntent = started(main)
        assertEquals(TensileActivity::class.java.name, tensileIntent.component!!.className)
        val tensile = Robolectric.buildActivity(TensileActivity::class.java, tensileIntent).setup().get()
        assertEquals(picture.absolutePath, tensile.photos!!.paths!![0])
        val right = tensile.findViewById<TextView>(R.id.tv_right)
        // The first tap runs the restore. The button text turning to 重命名 marks the end, and the
        // title is the file name without its extension.
        right.performClick()
        assertTrue(waitFor { right.text == "重命名" })
        assertEquals("scan_001", tensile.findViewById<TextView>(R.id.tv_title).text.toString())
        // Exactly one document is saved, with type 4, and its images field is a JSON array holding
        // one path to an existing file.
        val saved = runBlocking { AppDatabase.instance.FileDao().queryFileAll() }.single()
        assertEquals(4, saved.type)
        assertTrue(File(saved.images.removeSurrounding("[\"", "\"]")).exists())

        // One second of looper time passes before the same button is tapped again, now to rename.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        right.performClick()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.et_content).setText("发票")
        // Confirming renames both the title view and the stored row.
        rename.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(waitFor { tensile.findViewById<TextView>(R.id.tv_title).text == "发票" })
        assertEquals("发票", runBlocking { AppDatabase.instance.FileDao().queryFile(saved.id) }!!.title)
    }

    /** A failed restore closes the progress and shows the tip, whose confirm closes the screen. */
    private fun restoreFails(file: File) {
        // A Photo with one path; tapping tv_right starts the restore.
        val intent = Intent(app, TensileActivity::class.java).putExtra("photos", Photo(arrayListOf(file.absolutePath), "broken"))
        val tensile = Robolectric.buildActivity(TensileActivity::class.java, intent).setup().get()
        tensile.findViewById<TextView>(R.id.tv_right).performClick()
        // Waits until the tip is showing and the progress dialog fragment is no longer added.
        assertTrue(waitFor { tensile.commonTipDialogJS?.isShowing == true && !tensile.progressDialog!!.isAdded })
        val tip = tensile.commonTipDialogJS!!
        assertEquals("图片恢复失败", tip.findViewById<TextView>(R.id.tv_content).text)
        tip.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(tensile.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics "decodes" any file
    fun imageRestoreRefusedUndecodableOrWithoutTokenShowsTheTip() {
        // Text in a .png file cannot be decoded, so the restore fails.
        restoreFails(File(app.filesDir, "broken.png").apply { writeText("not an image") })
        // Over the compressor's 100 KB it decodes the file, and fails.
        restoreFails(File(app.filesDir, "large.png").apply { writeBytes(ByteArray(200_000)) })
        // With the server stopped, the third file fails as well, now without a token.
        server.stop()
        restoreFails(File(app.filesDir, "offline.png").apply { writeText("no token") })
    }
}
