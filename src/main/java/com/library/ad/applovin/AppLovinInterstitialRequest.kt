/*
 * Loads a MAX interstitial and reports the result to BaseAdRequest, naming
 * AppLovinInterstitialView as the class that shows it. performLoad stores a new MaxInterstitialAd
 * in interstitialAd and starts loading. The listener hands that stored instance to requestSuccess
 * on load, reports failures with the SDK's code and message, and sends click and close events
 * keyed by the unit id.
 */
package com.library.ad.applovin

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.library.ad.core.AdEventManager
import com.library.ad.core.BaseAdRequest
import com.library.ad.mainHost

class AppLovinInterstitialRequest(adId: String) :
    BaseAdRequest<MaxInterstitialAd>(adId, AppLovinInterstitialView::class.java) {

    private var interstitialAd: MaxInterstitialAd? = null

    override fun performLoad(activity: Activity?) {
        val context = activity ?: mainHost
        if (context == null) {
            requestFailure("condition_failure", "宿主上下文为null")
            return
        }
        // The listener is attached before loadAd, so no load callback is missed.
        interstitialAd = MaxInterstitialAd(key, context).apply {
            setListener(listener)
        }

        interstitialAd?.loadAd()
    }

    private val listener = object : MaxAdListener {
        override fun onAdClicked(p0: MaxAd) {
            AdEventManager.sendClickEvent(key)
        }

        override fun onAdDisplayed(p0: MaxAd) {

        }

        override fun onAdHidden(p0: MaxAd) {
            AdEventManager.sendCloseEvent(key)
        }

        override fun onAdLoadFailed(p0: String, p1: MaxError) {
            // The failed instance is dropped before the failure is reported.
            interstitialAd = null
            requestFailure("network_failure", "Code:${p1.code} Msg:${p1.message}")
        }

        override fun onAdLoaded(p0: MaxAd) {
            interstitialAd?.let { requestSuccess("network_success", it) }
        }

        override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        }
    }
}
