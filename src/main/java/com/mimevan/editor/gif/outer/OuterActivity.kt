/*
 * Receives media shared to or opened in the app, decides from the MIME type whether it is a video,
 * and passes the URI with that flag to ShareStarter. On API 33 and above the starter runs at once;
 * below that it runs only through the callback of a media permission request. If no URI is found,
 * the activity shows a toast, logs a failure event and finishes.
 */
package com.mimevan.editor.gif.outer

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.cutter.ui.DeferredValue
import app.gallery.logDebug
import app.gallery.PickerUtils
import app.gallery.showResourceToast
import app.share.ShareStarter

class OuterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ACTION_SEND carries the URI in EXTRA_STREAM and ACTION_VIEW carries it in data; any
        // other action gives null and takes the failure path.
        val uri = when (intent.action) {
            Intent.ACTION_SEND -> intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            Intent.ACTION_VIEW -> intent.data
            else -> null
        }
        // A type of "video/mp4" gives 1, while "image/gif" or a missing type gives 0.
        val isVideo = if (intent.type?.startsWith("video") == true) 1 else 0
        val originData = if (uri != null) Pair(uri, isVideo) else null
        if (originData == null) {
            showResourceToast()
            Analytics.logEvent(Bundle(), "Receive_Share_Failure")
            finish()
            return
        }
        val originUri = originData.first
        val flags = originData.second
        logDebug("SharedVideo", "originUri:$originUri")
        val starter = ShareStarter(this, originUri, flags)
        if (Build.VERSION.SDK_INT >= 33) {
            starter()
        } else {
            @Suppress("UNCHECKED_CAST")
            PickerUtils.requestMediaPermissions(
                this,
                intArrayOf(0, 2),
                DeferredValue(starter, 13) as () -> Unit,
            )
        }
    }

    /**
     * This empty override swallows back presses, so the system back action does not close the
     * activity.
     */
    override fun onBackPressed() {
    }

    companion object
}
