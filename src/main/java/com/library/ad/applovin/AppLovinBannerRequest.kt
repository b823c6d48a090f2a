/*
 * Loads an AppLovin MAX banner or, when isMrec is set, a 300x250 dp MREC, and reports the outcome
 * to BaseAdRequest, naming AppLovinBannerView as the class that displays it. performLoad picks the
 * activity, or mainHost if there is none, as the context. It then builds and sizes a MaxAdView,
 * attaches the listener and starts loading. The adView field links the two halves: when loading
 * finishes, the listener hands that same view to requestSuccess, so the loaded view itself is the
 * ad data.
 */
package com.library.ad.applovin

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.library.ad.core.AdEventManager
import com.library.ad.core.BaseAdRequest
import com.library.ad.mainHost
import app.gallery.dipToPixels
import app.gallery.logDebug

class AppLovinBannerRequest(unitId: String, private val isMrec: Boolean) :
    BaseAdRequest<MaxAdView>(unitId, AppLovinBannerView::class.java) {

    private var adView: MaxAdView? = null

    override fun performLoad(activity: Activity?) {
        val context = activity ?: mainHost
        if (context == null) {
            // Neither the given activity nor mainHost is available, so the load is reported as
            // failed before any view is built.
            requestFailure("condition_failure", "宿主上下文为null")
            return
        }
        adView = if (isMrec) {
            MaxAdView(key, MaxAdFormat.MREC, context)
        } else {
            MaxAdView(key, context)
        }
        adView?.let {
            it.setListener(listener)
            // An MREC has a fixed width, while a banner stretches across its parent.
            val width: Int = if (isMrec) {
                //默认使用300dp宽度
                dipToPixels(300)
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            val height: Int = if (isMrec) {
                dipToPixels(250)
            } else {
                // getAdaptiveSize gives a height in dp for this context, which is converted to
                // pixels here.
                dipToPixels(
                    MaxAdFormat.BANNER.getAdaptiveSize(context).height
                )
            }
            it.layoutParams = FrameLayout.LayoutParams(width, height)

            if (!isMrec) {
                // Only banners ask for adaptive sizing, which matches the adaptive height chosen
                // above.
                it.setExtraParameter("adaptive_banner", "true")
            }

            it.gravity = Gravity.CENTER
            it.loadAd()
        }
    }

    private val listener = object : MaxAdViewAdListener {
        override fun onAdExpanded(p0: MaxAd) {
        }

        override fun onAdCollapsed(p0: MaxAd) {
        }

        // Success is reported only while the view built in performLoad is still held.
        override fun onAdLoaded(p0: MaxAd) {
            adView?.let {
                requestSuccess("network_success", it)
            }

            logDebug("AppLovinBannerRequest","MaxAd:$p0")
        }

        override fun onAdDisplayed(p0: MaxAd) {

        }

        override fun onAdHidden(p0: MaxAd) {
        }

        override fun onAdClicked(p0: MaxAd) {
            AdEventManager.sendClickEvent(key)
        }

        override fun onAdLoadFailed(p0: String, p1: MaxError) {
            requestFailure("network_failure", "Code:${p1.code} Msg:${p1.message}")
        }

        override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {

        }
    }
}
