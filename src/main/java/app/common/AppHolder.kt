@file:JvmName("AppHolder")

package app.common

import android.app.Application

/**
 * The application object, set by BaseApplication as soon as its base context is attached. It
 * stands apart from AppGlobals, whose preference delegates read it while AppGlobals initialises.
 */
lateinit var app: Application
