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
     * Shows the rate guide on [activity] once after a save, unless the user has already rated;
     * true when it was shown.
     */
    @JvmStatic
    fun shouldCheckShow(activity: Activity, callback: RateCallback): Boolean {
        if (shouldShowDialog != true || RateGuide.isAlreadyRated) return false
        shouldShowDialog = false
        RateGuide.recordRateGuideShown()
        RateGuide.showRateGuide(activity, 4, callback)
        return true
    }
}
