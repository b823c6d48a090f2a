/*
 * Loads an AdMob interstitial for the unit in key. Once it has loaded, show-time callbacks are
 * attached before the ad goes to BaseAdRequest. Clicks, closes and failed shows are all reported
 * to AdEventManager under the same key.
 */
package com.library.ad.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.library.ad.core.AdEventManager
import com.library.ad.core.BaseAdRequest
import com.library.ad.mainHost

class AdmobInterstitialRequest(unitId: String) :
    BaseAdRequest<InterstitialAd>(unitId, AdmobInterstitialView::class.java) {

    override fun performLoad(activity: Activity?) {
        // This falls back to mainHost when no activity is given; with neither, the request fails
        // at once and no load is started.
        val context = activity ?: mainHost
        if (context == null) {
            requestFailure("condition_failure", "宿主上下文为null")
            return
        }
        InterstitialAd.load(context, key, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The content callback is attached before requestSuccess, so it is already in
                // place whenever the ad is later shown.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        AdEventManager.sendClickEvent(key)
                    }

                    // Closing the interstitial, or failing to show it, ends it for the listener.
                    override fun onAdDismissedFullScreenContent() {
                        AdEventManager.sendCloseEvent(key)
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        AdEventManager.sendCloseEvent(key)
                    }
                }
                requestSuccess("network_success", ad)
            }

            // A load failure reports the SDK's error code and message as the reason text; no retry
            // happens here.
            override fun onAdFailedToLoad(error: LoadAdError) {
                requestFailure("network_failure", "Code:${error.code} Msg:${error.message}")
            }
        })
    }
}
