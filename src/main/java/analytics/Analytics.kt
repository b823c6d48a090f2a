/*
 * Normalizes event names and either sends them to Firebase Analytics or, in debuggable builds,
 * only writes them to the debug log.
 */
package analytics

import android.os.Bundle
import app.common.appContext
import app.common.isDebuggable
import app.gallery.logDebug
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {

    val firebaseAnalytics = lazy {
        FirebaseAnalytics.getInstance(appContext)
    }

    fun logEvent(bundle: Bundle?, eventName: String) {
        // Each separator character becomes one underscore, e.g. "tap.button:ok" gives
        // "tap_button_ok"; adjacent separators leave empty parts, so "a..b" gives "a__b".
        val eventNamePart = eventName.split(
            FirebaseConfig.separatorRegex
        ).joinToString("_")

        if (isDebuggable) {
            logDebug("FirebaseHelper", "event=$eventNamePart")
        } else {
            firebaseAnalytics.value.logEvent(eventNamePart, bundle)
        }
    }
}
