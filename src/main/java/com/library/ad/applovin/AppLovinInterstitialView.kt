/*
 * Shows a MAX interstitial full screen when bound; parentView is not used, and false means the ad
 * was not ready yet.
 */
package com.library.ad.applovin

import android.view.ViewGroup
import com.applovin.mediation.ads.MaxInterstitialAd
import com.library.ad.core.BaseAdView

class AppLovinInterstitialView : BaseAdView<MaxInterstitialAd>() {

    override fun onBind(parentView: ViewGroup?, adData: MaxInterstitialAd): Boolean {
        if (adData.isReady){
            adData.showAd()
            return true
        }

        return false
    }
}
