/*
 * Walks the app's screens starting from the launcher activity. Each pass builds the activity named
 * by the current intent and prints the visible texts of its window and of any dialogs it newly
 * showed. It then taps the agree button and answers permission requests as all granted. Four
 * seconds of main-looper time then pass, so delayed starts fire. The loop follows the next
 * activity that screen started and ends when a screen starts nothing.
 */
package com.wx.scan.fingertip

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Not a test: the start command (mvn -B test -Dtest=Launcher). Runs the manifest's launcher activity
 * with the stub server, agrees, grants the permissions, waits out the splash and prints each screen.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher : AppTestBase() {

    @Test
    fun launch() {
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            // The dialog count is taken before building, so only dialogs this screen opened get
            // printed.
            val before = ShadowDialog.getShownDialogs().size
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
            ShadowDialog.getShownDialogs().drop(before).filter { it.isShowing }.forEach { println("   dialog: ${texts(it.window!!.decorView)}") }
            // Only the most recent dialog is checked for the agree button; a dialog without it is
            // left as is.
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_agree)?.performClick()
            // Loops while the activity has asked for permissions and also has a started activity
            // queued. That queued entry is dropped, and the request is answered as granted for
            // every permission asked.
            while (shadowOf(activity).lastRequestedPermission != null && shadowOf(activity).peekNextStartedActivity() != null) {
                val request = shadowOf(activity).lastRequestedPermission
                shadowOf(activity).nextStartedActivity
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                shadowOf(Looper.getMainLooper()).idle()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            // A null intent means this screen started nothing, which ends the walk.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    /**
     * Walks the tree depth-first and keeps only visible text views; empty branches are dropped, so
     * nested groups join their texts with " | ".
     */
    private fun texts(v: View): String = when {
        v.visibility != View.VISIBLE -> ""
        v is ViewGroup -> (0 until v.childCount).map { texts(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" | ")
        v is TextView -> v.text.toString()
        else -> ""
    }
}
