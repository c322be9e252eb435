/*
 * Shows an update prompt built from the version fields passed in. When mustUpdate is true, the
 * back key is disabled and the cancel button is hidden, so the user has no way to close the
 * dialog. Tapping update opens the link in a viewer activity, and the dialog stays open
 * afterwards.
 */
package com.wx.scan.fingertip.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.wx.scan.fingertip.R

/** Offers a newer version: update opens its download link; later closes unless the update is a must. */
class NewVersionDialogZJ(
    private val activity: Activity,
    private val versionId: String?,
    private val versionBody: String?,
    private val downloadUrl: String?,
    private val mustUpdate: Boolean
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_version)
        setCancelable(!mustUpdate)
        // Kotlin's string template prints a null versionId as "null" in this heading.
        findViewById<TextView>(R.id.tv_version).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_content).text = versionBody
        findViewById<TextView>(R.id.tv_update).setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
        findViewById<TextView>(R.id.tv_cancel).apply {
            visibility = if (mustUpdate) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
    }
}
