/*
 * A screen showing the billing_details string rendered from HTML below a toolbar padded for the
 * transparent status bar.
 */
package com.library.billing

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import app.dispatch2.ClickDispatcher
import app.gallery.applyStatusBarPadding
import app.gallery.setTransparentStatusBar
import app.resources.ResourceHelper as ResourceUtils
import com.mimevan.editor.gif.R
class BillingDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTransparentStatusBar(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.billing_details_activity)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        applyStatusBarPadding(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(this, 5))
        // isAutoMirrored flips the arrow in right-to-left layouts.
        toolbar.setNavigationIcon(
            ResourceUtils.getDrawable(R.drawable.ic_arrow_left)!!.apply { this.isAutoMirrored = true }
        )
        val text: TextView = findViewById(R.id.description)
        val description = getString(R.string.billing_details)
        // From API 24, HtmlCompat is used in legacy mode; below that, the one-argument
        // Html.fromHtml is called.
        text.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(description)
        }
    }
}
