/*
 * Exposes app-wide helpers built on the application object: a content resolver fetched once,
 * analytics event logging, a debug-flag check and two counters held through SharedPrefDelegate.
 */
@file:JvmName("AppGlobals")

package app.common

import android.app.Application
import android.content.ContentResolver
import android.content.pm.ApplicationInfo
import app.gallery.SharedPrefDelegate
import com.google.firebase.analytics.FirebaseAnalytics
import com.mimevan.editor.gif.MyApp

/**
 * Only read on first access, so the resolver is looked up once per process.
 */
private val contentResolverLazy = lazy { appContext.contentResolver }
val contentResolver: ContentResolver get() = contentResolverLazy.value

val appContext: Application
    get() = app

fun logEvent(event: String) {
    FirebaseAnalytics.getInstance(appContext as MyApp).logEvent(event, null)
}

val isDebuggable: Boolean
    get() = 0 != appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE

var lashVersionCode by SharedPrefDelegate(-1)
var launchAppTimes by SharedPrefDelegate(0)
