/*
 * Declares the view binder for AdMob rewarded ads; its onBind shows nothing and returns false.
 */
package com.library.ad.admob

import android.view.ViewGroup
import com.google.android.gms.ads.rewarded.RewardedAd
import com.library.ad.core.BaseAdView

class AdmobRewardedAdView : BaseAdView<RewardedAd>() {

    override fun onBind(
        parentView: ViewGroup?,
        adData: RewardedAd
    ): Boolean {
        return false
    }
}
