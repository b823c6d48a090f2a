package app.settings

import app.gallery.SharedPrefDelegate

/**
 * App-wide flags kept in preferences.
 */
object AppPreferences {
    /** Set once the store opened from the rate dialog was left while the screen was on. */
    var stoppedWhileInteractive: Boolean by SharedPrefDelegate(false)
}
