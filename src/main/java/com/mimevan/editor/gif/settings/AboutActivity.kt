/*
 * Shows the app's name and installed version name in one formatted text.
 */
package com.mimevan.editor.gif.settings

import android.os.Bundle
import android.widget.TextView
import app.common.BaseActivity
import com.mimevan.editor.gif.R

/**
 * Opened from settings: the app's name and version.
 */
class AboutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // The version is read from this app's own installed package, with no extra flags.
        val info = packageManager.getPackageInfo(packageName, 0)
        findViewById<TextView>(R.id.about_text).text =
            getString(R.string.about_text, getString(R.string.app_name), info.versionName)
    }
}
