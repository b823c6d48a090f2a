/*
 * Handles the positive button of the star-rating dialog built in RateGuide.showRateGuide. It reads
 * the stars from the inflated rating view. Ratings at or above minRating open the app store, and
 * lower ones open a second dialog asking for written feedback. Either way it clears the shared
 * shown flag, marks the user as rated and logs the confirmation.
 */
package app.rate

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.logEvent
import app.gallery.dipToPixels
import app.gallery.openAppStore
import app.main.actions.RateCallback
import kotlin.jvm.internal.Ref
import app.resources.ResourceHelper as ResUtils
import com.mimevan.editor.gif.R
internal class RateClickListener(
    private val shownFlag: Ref.BooleanRef,
    private val ratingView: View,
    private val minRating: Int,
    private val activity: Activity,
    listener: RateCallback,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val context: Context = activity
        // The same Ref is handed to RateDismissListener in showRateGuide, so that listener sees
        // false after this button was used.
        shownFlag.element = false
        val rating = (ratingView.findViewById<RatingBar>(R.id.rating_bar)).rating
        val threshold = minRating.toFloat()
        // Example: with minRating 4, a rating of 4.0 opens the store, while 3.5 falls to the
        // feedback branch.
        if (rating >= threshold) {
            val packageName = context.packageName
            openAppStore(context, packageName, null)
        } else {
            // Low rating: ask for written feedback instead of sending to the store
            val text = EditText(context)
            text.hint = ResUtils.getString(R.string.rate_feedback_hint)
            text.textSize = 14.toFloat()
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            val padding = dipToPixels(20)
            layout.setPadding(padding, padding, padding, padding)
            val view = TextView(context)
            val notePadding = dipToPixels(2)
            view.setPadding(notePadding, notePadding, notePadding, notePadding)
            view.textSize = 12.toFloat()
            view.text = ResUtils.getString(R.string.rate_feedback_notice)
            layout.addView(text)
            layout.addView(view)
            text.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(text, 0))
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getText(R.string.dialog_rate_app_feedback_title))
            builder.setView(layout)
            builder.setPositiveButton(context.getText(android.R.string.ok), DialogClickListener(text, 1))
            builder.setNegativeButton(context.getText(android.R.string.cancel), null as DialogInterface.OnClickListener?)
            val dialog = builder.create()
            // Outside touches do not close the feedback dialog, so it ends through its buttons or
            // back.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        // This is set in both branches, so a low rating that leads to the feedback dialog also
        // counts as rated, even if that dialog is then cancelled.
        RateGuide.isAlreadyRated = true
        logEvent("Confirm Rate")
    }
}
