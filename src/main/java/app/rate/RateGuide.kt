/*
 * Keeps the rate-prompt counters as delegated properties and builds the star-rating AlertDialog.
 * showRateGuide passes one BooleanRef to both the positive-button listener and the dismiss
 * listener, so the two share the same state. recordRateGuideShown increases the show count and
 * stores the timestamp.
 */
package app.rate

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.common.logEvent
import app.gallery.SharedPrefDelegate
import app.gallery.SharedPrefsBatch
import app.main.actions.RateCallback
import kotlin.jvm.internal.Ref
import com.mimevan.editor.gif.R

object RateGuide {

    val lock = Any()

    var rateGuideTimes: Int by SharedPrefDelegate<Int>(0)

    var lastRateGuideTime: Long by SharedPrefDelegate<Long>(0L)

    var isAlreadyRated: Boolean by SharedPrefDelegate<Boolean>(false)

    @JvmStatic
    fun showRateGuide(activity: Activity, minRating: Int, callback: RateCallback) {
        val shownFlag = Ref.BooleanRef()
        // Starts true while the dialog is up; RateClickListener sets it to false when the positive
        // button is used.
        shownFlag.element = true
        val view = android.view.View.inflate(activity, R.layout.view_rate, null)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getText(R.string.dialog_rate_app_title))
        builder.setView(view)
        val listener = RateClickListener(shownFlag, view, minRating, activity, callback)
        builder.setPositiveButton(activity.getText(R.string.dialog_rate_app_ok), listener)
        // Cancel has no listener, so it only closes the dialog and reaches the dismiss listener.
        builder.setNegativeButton(activity.getText(android.R.string.cancel), null as DialogInterface.OnClickListener?)
        val dialog = builder.create()
        dialog.setOnDismissListener(RateDismissListener(shownFlag, callback))
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        logEvent("Show Rate Guide")
    }

    // Counts one more shown guide and stores the time, written in one batch
    fun recordRateGuideShown() {
        // Read before the batch opens; for example, 2 becomes 3.
        val times = rateGuideTimes
        SharedPrefsBatch.beginBatch()
        rateGuideTimes = times + 1
        lastRateGuideTime = System.currentTimeMillis()
        SharedPrefsBatch.commitBatch()
    }
}
