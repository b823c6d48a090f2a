/*
 * Watches one activity through the application's lifecycle callbacks and, on its first stop while
 * the device is interactive, sets AppPreferences.stoppedWhileInteractive and unregisters itself so
 * that later stops are ignored.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.os.PowerManager
import app.common.appContext
import appopen.BaseAppOpenAd as ActivityLifecycleAdapter
import app.settings.AppPreferences

class ActivityStopWatcher(
	private val activity: Activity,
) : ActivityLifecycleAdapter() {
	override fun onActivityStopped(activity: Activity) {
		if (this.activity == activity) {
			val powerManager =
					appContext.getSystemService(Context.POWER_SERVICE)
          			as? PowerManager
			// A stop caused by the screen turning off does not count
			if (
				powerManager?.isInteractive() != false) {
				// The check only skips on an explicit false, so a null PowerManager also counts as
				// interactive; the watcher removes itself before recording the stop.
				this.activity.application.unregisterActivityLifecycleCallbacks(this)
				AppPreferences.stoppedWhileInteractive = true
			}
		}
	}
}
