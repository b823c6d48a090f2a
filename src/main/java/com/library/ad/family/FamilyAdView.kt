/*
 * Renders one FamilyAd into a host container by inflating family_ad_layout into it and filling in
 * the cover, title, body, icon and action button. The bound ad is kept, so a click on any of these
 * five views opens its store page and sends a click event under the view's key.
 */
package com.library.ad.family

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mimevan.editor.gif.R
import com.library.ad.core.AdEventManager
import com.library.ad.core.BaseAdView

class FamilyAdView : BaseAdView<FamilyAd>(), View.OnClickListener {

  private var adData: FamilyAd? = null

  private fun performBind(view: ViewGroup, data: FamilyAd) {
    adData = data

    view.findViewById<ImageView>(R.id.ad_cover).apply {
      setImageDrawable(data.cover)
      setOnClickListener(this@FamilyAdView)
    }

    view.findViewById<TextView>(R.id.ad_title).apply {
      text = data.title
      setOnClickListener(this@FamilyAdView)
    }

    view.findViewById<TextView>(R.id.ad_body).apply {
      text = data.body
      setOnClickListener(this@FamilyAdView)
    }

    view.findViewById<ImageView>(R.id.ad_icon).apply {
      setImageDrawable(data.icon)
      setOnClickListener(this@FamilyAdView)
    }

    view.findViewById<Button>(R.id.ad_action).apply {
      text = data.action
      // The color is applied only when the button background is a GradientDrawable; otherwise the
      // layout's color stays.
      data.actionColor?.also {
        (background as? GradientDrawable)?.setColor(it)
      }
      setOnClickListener(this@FamilyAdView)
    }
  }

  override fun getViewWrapped() = false

  override fun onBind(view: ViewGroup?, adData: FamilyAd): Boolean {
    // Returns false without inflating anything when there is no container or the app is already
    // installed.
    if (view != null && !adData.isInstalled) {
      View.inflate(view.context, R.layout.family_ad_layout, view)
      performBind(view, adData)
      return true
    }
    return false
  }

  override fun onClick(v: View?) {
    adData?.also { FamilyAd.performAction(it.packageName).also { AdEventManager.sendClickEvent(key) } }
  }
}
