/*
 * Exit confirmation dialog: confirming dismisses it and finishes the host activity, while
 * cancelling only dismisses it. On creation it sets its window width from the ad frame width. For
 * non-VIP users only, it then asks the caller's showAd callback to fill the ad container. When
 * that callback reports that nothing was shown, it falls back to a list of family app promotions,
 * if any are available.
 */
package com.library.ad.exit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import app.gallery.dipToPixels
import com.mimevan.editor.gif.R
import com.library.ad.core.BaseAdView
import com.library.ad.family.FamilyAd

class DialogMainExit(
  private val host: FragmentActivity,
  private val isVip: Boolean,
  private val showAd: (ViewGroup) -> Boolean,
  private val frameConfig: BaseAdView.FrameConfig,
) :
  AppCompatDialog(host, R.style.Exit_Dialog) {

  companion object {
    fun show(
      host: FragmentActivity,
      isVip: Boolean,
      frameConfig: BaseAdView.FrameConfig,
      showAd: (ViewGroup) -> Boolean,
    ) =
      DialogMainExit(host, isVip, showAd, frameConfig).show()
  }

  private fun hasFamilyAd(): Boolean {
    return FamilyAd.loadValidAds().isNotEmpty()
  }

  private fun onCancelClick(v: View?) {
    dismiss()
  }

  private fun onConfirmClick(v: View?) {
    // Dismissing first keeps the dialog window from outliving the finishing activity.
    dismiss()
    host.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.dialog_exit_ad)
    val cancel: TextView? = findViewById(R.id.cancel)
    val confirm: TextView? = findViewById(R.id.confirm)
    val adContainer: LinearLayout = findViewById(R.id.ad_container)!!

    val padding = adContainer.run { paddingStart + paddingEnd }
    val tvContent = 300
    // Example: if dipToPixels gives 600 for 300 and 40 for the frame width, and the container
    // padding is 32 px, the window is 672 px wide.
    val width = dipToPixels(tvContent) + padding + dipToPixels(frameConfig.frameSizeDp.first)
    this.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

    cancel?.setOnClickListener(::onCancelClick)
    confirm?.setOnClickListener(::onConfirmClick)
    if (!isVip && !showAd(adContainer)) {
      if (hasFamilyAd()) {
        adContainer.addView(FamilyAdLayout(context))
      }
    }
    setCanceledOnTouchOutside(false)
  }


}
