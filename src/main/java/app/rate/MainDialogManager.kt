package app.rate

import android.app.Activity
import app.main.actions.RateCallback

/**
 * Whether the main screen should offer its dialog (the rate guide) when it is next shown; set after
 * a GIF is saved.
 */
object MainDialogManager {
    @JvmStatic
    var shouldShowDialog: Boolean? = null

    /**
     * Shows the rate guide on [activity] once after a save, unless the user has already rated: the
     * star guide the first time, the plain rate dialog after that; true when one was shown.
     */
    @JvmStatic
    fun shouldCheckShow(activity: Activity, callback: RateCallback): Boolean {
        // Null and false both mean nothing is due, and a user who has already rated never sees
        // either dialog.
        if (shouldShowDialog != true || RateGuide.isAlreadyRated) return false
        // Cleared before showing, so one save offers the guide at most once.
        shouldShowDialog = false
        if (RateGuide.rateGuideTimes > 0) RateDialog(activity, callback, null).show()
        else RateGuide.showRateGuide(activity, 4, callback)
        // Counted after either dialog, so the star guide appears only the first time.
        RateGuide.recordRateGuideShown()
        return true
    }
}
