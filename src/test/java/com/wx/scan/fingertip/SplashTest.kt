/*
 * Checks the splash flow: the agreement dialog, then two permission requests, then a timed
 * hand-off to the main screen. It also checks the stored agreement links and the launcher
 * shortcuts made on first start. answer reads the last permission request from the shadow
 * activity, passes the result straight to onRequestPermissionsResult, and idles the main looper so
 * the next step runs. agreeAndStart fixes the order of requests: phone state is granted first, and
 * the two storage permissions are denied after it.
 */
package com.wx.scan.fingertip

import android.Manifest
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.os.Looper
import android.widget.TextView
import com.wx.scan.fingertip.config.ZJPSAppConfig
import com.wx.scan.fingertip.ui.MainActivityZs
import com.wx.scan.fingertip.ui.splash.SplashActivityZs
import com.wx.scan.fingertip.util.MmkvUtilZJ
import kotlinx.android.synthetic.main.ps_activity_main_sup.ll_one
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest : AppTestBase() {

    /**
     * Creates, starts and resumes a new splash screen on each call.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()

    /** Answers the permission request that the splash made last. */
    private fun answer(splash: SplashActivityZs, granted: Boolean): List<String> {
        val request = shadowOf(splash).lastRequestedPermission
        shadowOf(splash).nextStartedActivity // the system's permission screen
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every permission in the request gets the same result.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the requested permissions so callers can check which were asked for, and in what
        // order.
        return request.requestedPermissions.toList()
    }

    private fun agreeAndStart(): SplashActivityZs {
        val splash = splash()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_agree).performClick()
        assertTrue(ZJPSAppConfig.isAgree())
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), answer(splash, true))
        // Denying storage must not stop the start from going on.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), answer(splash, false))
        return splash
    }

    @Test
    fun firstStartAgreeThenMainOnTheHomeTab() {
        val splash = agreeAndStart()
        // After the permissions, the hand-off is due at 4 seconds. Nothing has started at 3900 ms,
        // and main starts once 100 ms more have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivityZs::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The started intent must open main with its home tab, ll_one, selected.
        assertTrue(Robolectric.buildActivity(MainActivityZs::class.java, next).setup().get().ll_one.isSelected)

        // A later start goes on without the agreement or permission dialogs.
        val shown = ShadowDialog.getShownDialogs().size
        // The agreement is remembered, so a second splash shows no new dialog.
        val later = splash()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivityZs::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun notNowClosesTheSplash() {
        val splash = splash()
        // tv_delay must close the splash without recording agreement. No main screen starts, even
        // after 5 seconds.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_delay).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(ZJPSAppConfig.isAgree())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun agreementLinksAreStored() {
        splash()
        // The links are stored asynchronously, so the test waits for detailed_list_agreement
        // before reading the others.
        assertTrue(waitFor { MmkvUtilZJ.getString("detailed_list_agreement").isNotEmpty() })
        assertEquals("http://127.0.0.1:18080/privacy.html", MmkvUtilZJ.getString("privacy_agreement"))
        assertEquals("http://127.0.0.1:18080/user.html", MmkvUtilZJ.getString("user_agreement"))
        assertEquals("http://127.0.0.1:18080/sdk_list.html", MmkvUtilZJ.getString("sdk_list_agreement"))
    }

    @Test
    fun fourShortcutsOnTheFirstStartOnly() {
        agreeAndStart()
        val manager = app.getSystemService(ShortcutManager::class.java)
        // Sorted by rank, the four shortcuts carry these intent extras in this order, and every
        // one of them opens main.
        val shortcuts = manager.dynamicShortcuts.sortedBy { it.rank }
        assertEquals(listOf("zysmds_text", "DocumentScan", "zysmds_translation", "QrCodeScan"),
            shortcuts.map { it.intent!!.getStringExtra("intent") })
        assertTrue(shortcuts.all { it.intent!!.component!!.className == MainActivityZs::class.java.name })

        // After the shortcuts are cleared, a second splash must not add them back, because they
        // are made on first start only.
        manager.removeAllDynamicShortcuts()
        splash()
        assertTrue(manager.dynamicShortcuts.isEmpty())
    }
}
