package com.mimevan.editor.gif

import android.app.Application

/**
 * The application object named in the manifest.
 */
class MyApp : Application()
