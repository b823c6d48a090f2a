/*
 * Bundles one of three deferred actions into a no-argument function, reading first, second and
 * third by kind. Kind 0 treats first as permission names and runs second or third depending on the
 * check. Kind 1 starts the class in second from the BaseActivity in first, adds the Bundle in
 * third when present, and may then preload an ad config. Any other kind handles a result-screen
 * click, with the view in first, the media entity in second and the ResultActivity in third.
 */
package app.gallery

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ads.AdConfig
import app.ads.AdDayClickTracker
import app.common.BaseActivity
import app.billing.BillingManager
import app.common.appContext
import app.dialogs.DialogClickAction
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUtils
import app.resources.ResourceHelper as ResourceStrings
import com.library.ad.IndexedSupplier
import com.library.ad.remoteconfig.RemoteAd
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.result.ResultActivity
import core.PermissionChecker
import kotlin.reflect.KClass

// kind 0: run an action depending on granted permissions, 1: start an activity, else: handle a result view click
class DeferredAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // These locals are only cast inside each branch, so arguments that do not fit the kind
        // throw ClassCastException.
        val kotlinClass = third
        val kClass = second
        val any = first
        when (kind) {
            0 -> {
                // Second runs only when areGranted returns true; otherwise third, as an
                // IndexedSupplier, is invoked instead.
                if (PermissionChecker.areGranted(any as Array<String>)) {
                    (kClass as () -> Unit).invoke()
                } else {
                    (kotlinClass as IndexedSupplier).invoke()
                }
            }

            1 -> {
                // Converted to a Java Class because the Intent constructor needs one.
                val cls = (kClass as KClass<*>).java
                val intent = Intent(any as BaseActivity, cls)
                // A null third argument adds no extras.
                val bundle = kotlinClass as Bundle?
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                any.startActivity(intent)
                // The preload runs only after the activity has started, and only for non-VIP users
                // who are still under the daily click limit.
                if (!BillingManager.isVip) {
                    if (AdDayClickTracker.isUnderDailyLimit) {
                        RemoteAd.preloadConfig(AdConfig.configKey)
                    }
                }
            }

            else -> {
                // The clicked view's id picks the action, and ids other than share and remind do
                // nothing.
                val id = (any as View).id
                val entity = kClass as MediaEntity
                when (id) {
                    R.id.action_share -> {
                        val uri = MediaUtils.toMediaStoreUri(entity)
                        val intent2 = Intent("android.intent.action.SEND").apply {
                            // The receiving app may read the shared URI.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            type = "image/*"
                            putExtra("android.intent.extra.STREAM", uri)
                        }
                        try {
                            appContext.startActivity(
                                Intent.createChooser(intent2, ResourceStrings.getString(R.string.text_share)).apply {
                                    // A new task is needed because the chooser is started from
                                    // the application context rather than an activity.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            )
                        } catch (e: Exception) {
                            // Any failure to start the chooser, for example when no app can take
                            // the share, shows a toast and does not crash.
                            showResourceToast()
                        }
                    }

                    R.id.action_remind -> {
                        val activityResult = kotlinClass as ResultActivity
                        // When isActivityAlive returns false, no dialog is built for the activity.
                        if (isActivityAlive(activityResult)) {
                            val builder = AlertDialog.Builder(activityResult)
                            builder.setTitle(android.R.string.dialog_alert_title)
                            builder.setMessage(R.string.text_permission_notification_title)
                            // OK runs DialogClickAction with kind 1, the activity and the entity.
                            // Cancel has no listener, so it only closes the dialog.
                            builder.setPositiveButton(
                                android.R.string.ok,
                                DialogClickAction(1, activityResult, entity)
                            )
                            builder.setNegativeButton(android.R.string.cancel, null)
                            builder.create().show()
                        }
                    }
                }
            }
        }
    }
}
