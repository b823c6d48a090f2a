/*
 * Handles two main-screen buttons, selected by action. Action 0 records a camera video into a new
 * temp file and passes the outcome to an editor callback. Any other action opens the billing
 * screen with a result callback and a slide-up animation. Each path logs an analytics event.
 */
package app.main.actions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.activity.result.contract.ActivityResultContracts
import app.result.ResultCallback as ActivityResultAdapter
import app.actions.ReturnAction
import app.editor.EditorAction as CaptureCallback
import app.common.appContext
import app.common.logEvent
import app.gallery.logDebug
import app.gallery.CallbackAdapter as LauncherCallback
import app.gallery.PickerUtils
import app.storage.StoragePaths
import com.library.billing.BillingActivity
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.main.MainActivity
import java.io.File

class MainViewClickListener(
    private val activity: MainActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = activity
        when (action) {
            0 -> {
                // Remove earlier recordings before capturing a new video
                val tempDirectory = StoragePaths.tempDir
                if (tempDirectory.exists()) {
                    // listFiles returns null when the directory cannot be read, hence the check.
                    // Files that fail to delete are left in place without notice.
                    val files = tempDirectory.listFiles()
                    if (files != null) {
                        for (file in files) {
                            file.delete()
                        }
                    }
                }
                // The millisecond timestamp in the name gives each capture its own file.
                val file = File(
                    StoragePaths.tempDir,
                    "Gif_" + System.currentTimeMillis() + ".mp4"
                )
                val uri: Uri = if (Build.VERSION.SDK_INT >= 24) {
                    FileProvider.getUriForFile(
                        appContext,
                        appContext.packageName + ".fileprovider",
                        file
                    )
                } else {
                    Uri.fromFile(file)
                }

                // The same callback serves the launcher result and the failure path below, so the
                // editor side always receives an outcome.
                val callback = CaptureCallback(file, uri, host, 3)
                val launcher = PickerUtils.registerPicker(
                    host,
                    ActivityResultContracts.CaptureVideo(),
                    LauncherCallback(callback, 1) as androidx.activity.result.ActivityResultCallback<Boolean>
                )
                // launch can throw, for example ActivityNotFoundException when no camera app
                // handles the request. The capture is then reported as failed by invoking the
                // callback with false.
                try {
                    launcher.launch(uri, null)
                } catch (e: Exception) {
                    logDebug(
                        "openCameraForVideo",
                        "error " + e.javaClass.simpleName + " message:" + e.message
                    )
                    callback.invoke(false)
                }
                // The view's tag completes the event name, so each button needs its own tag to be
                // told apart.
                logEvent(
                    "Click_Main_" + view.tag
                )
            }
            else -> {
                // The billing screen is started for a result, which goes through the adapter to
                // ReturnAction(5). The key_style extra travels in the Intent's bundle.
                PickerUtils.launchIntent(
                    host,
                    Intent(host, BillingActivity::class.java).apply {
                        putExtras(
                            Bundle().apply {
                                putInt(
                                    "key_style",
                                    1
                                )
                            }
                        )
                    },
                    ActivityResultAdapter(
                        ReturnAction(5),
                        2
                    )
                )
                // This is called right after the launch so the billing screen slides in from
                // below. Passing 0 gives the outgoing screen no exit animation.
                host.overridePendingTransition(
                    R.anim.slide_in_up,
                    0
                )

                logEvent(
                    "Remove_Ads_Main"
                )
            }
        }
    }
}
