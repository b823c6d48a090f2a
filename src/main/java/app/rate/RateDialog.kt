/*
 * Shows a rating prompt as a BaseDialog whose confirm button opens the app's store page and whose
 * cancel button only closes it. It reports that neither outside touches nor back may close it, and
 * a back press plays a pulse animation instead. Analytics events are logged only when a
 * RateCallback was supplied, and dismissal hands the dialog itself to the optional listener.
 */
package app.rate

import android.animation.Animator
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.common.appContext
import app.common.logEvent
import app.common.BaseDialog
import app.gallery.ActivityStopWatcher
import app.gallery.openAppStore
import app.main.actions.RateCallback
import androidx.core.content.ContextCompat as ColorCompat
import app.resources.ResourceHelper as ResUtils
import ui.ColorStates
import com.mimevan.editor.gif.R

class RateDialog(
    private val activity: Activity,
    private val callback: RateCallback?,
    private val onDismissListener: ((RateDialog) -> Unit)?,
) : BaseDialog(activity), View.OnClickListener {

    /**
     * Created on the first back press without synchronization; canBack is its only reader.
     */
    private val pulseAnimator: Animator by lazy(LazyThreadSafetyMode.NONE) { PulseAnimator(this) }

    override fun canFinishOnTouchOutside(): Boolean = false

    override fun canBack(): Boolean {
        // The isRunning check keeps repeated back presses from restarting the animation midway.
        if (!pulseAnimator.isRunning) pulseAnimator.start()
        return false
    }

    override fun onClick(view: View?) {
        val callback = this.callback
        if (view != null && view.id == R.id.confirm) {
            val activity = this@RateDialog.activity
            openAppStore(activity, activity.packageName, null)
            // Registered on the application, the watcher receives activity lifecycle callbacks
            // while the store is in front; it is given this activity.
            activity.application.registerActivityLifecycleCallbacks(ActivityStopWatcher(activity))
            if (callback != null) logEvent("Confirm Rate")
        } else if (callback != null) {
            logEvent("Cancel Rate")
        }
        // Every click ends here, whichever button was pressed.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_rate)
        findViewById<TextView>(R.id.cancel).setOnClickListener(this)
        val callback = this.callback
        val color = ResUtils.getIdentifier("colorPrimary", "color")
        // Falls back to a fixed color int when the resource lookup returns 0.
        val i = if (color != 0) ColorCompat.getColor(appContext, color) else -16743049
        val view = findViewById<TextView>(R.id.confirm)
        // The first color is the primary color with alpha 25 (0.1 × 255 = 25.5, truncated), paired
        // with state_pressed; the second is the full color.
        view.setTextColor(ColorStates.stateList(
            intArrayOf(ColorUtils.setAlphaComponent(i, (0.1f * 255).toInt()), i),
            intArrayOf(android.R.attr.state_pressed, 0)
        ))
        view.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title).text = ResUtils.getString(
            R.string.rate_dialog_title, appContext.applicationInfo.loadLabel(appContext.packageManager).toString()
        )
        if (callback != null) logEvent("Show Rate Guide")
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke(this)
    }
}
