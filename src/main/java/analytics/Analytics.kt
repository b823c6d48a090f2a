package analytics

import android.os.Bundle
import app.common.AppGlobals
import app.gallery.logDebug
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {

    val firebaseAnalytics = lazy {
        FirebaseAnalytics.getInstance(AppGlobals.context)
    }

    fun logEvent(bundle: Bundle?, eventName: String) {
        // Separator characters become "_", so "photo.save:ok" is logged as "photo_save_ok".
        val eventNamePart = eventName.split(
            FirebaseConfig.separatorRegex
        ).joinToString("_")

        // Debuggable builds only log the name locally and never send the event.
        if (AppGlobals.isDebuggable()) {
            logDebug("FirebaseHelper", "event=$eventNamePart")
        } else {
            firebaseAnalytics.value.logEvent(eventNamePart, bundle)
        }
    }
}
