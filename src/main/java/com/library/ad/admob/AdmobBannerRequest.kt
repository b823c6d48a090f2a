/*
 * Loads an AdMob banner of the given size and reports the outcome to BaseAdRequest: success hands
 * over the loaded AdView, and failure gives a reason text; clicks go to AdEventManager.
 */
package com.library.ad.admob

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.library.ad.core.AdEventManager
import com.library.ad.core.BaseAdRequest
import com.library.ad.mainHost

class AdmobBannerRequest(unitId: String, private val adSize: AdSize) :
    BaseAdRequest<AdView>(unitId, AdmobBannerView::class.java) {

    override fun performLoad(activity: Activity?) {
        // This falls back to mainHost when no activity is given; with neither, the request fails
        // at once without a network call.
        val context = activity ?: mainHost
        if (context == null) {
            requestFailure("condition_failure", "宿主上下文为null")
            return
        }
        val adView = AdView(context)
        adView.setAdSize(adSize)
        // The key held by BaseAdRequest serves as the AdMob unit id.
        adView.adUnitId = key
        // The listener is set before loadAd so the load result reaches it.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                requestSuccess("network_success", adView)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                requestFailure("network_failure", "Code:${error.code} Msg:${error.message}")
            }

            override fun onAdClicked() {
                AdEventManager.sendClickEvent(key)
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
