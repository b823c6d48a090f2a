// Stand-in for the AppLovin SDK's l2_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class l2_2 {
    public static void i(boolean p0, MaxAdListener p1, String p2, MaxError p3) {
    }

    public static void J(boolean p0, MaxNativeAdListener p1, MaxNativeAdView p2, MaxAd p3) {
    }

    public static void y(boolean p0, MaxRewardedAdListener p1, MaxAd p2, MaxReward p3) {
    }

    public static void m(boolean p0, MaxNativeAdListener p1, String p2, MaxError p3) {
    }

    public static void v(boolean p0, MaxAdExpirationListener p1, MaxAd p2, MaxAd p3) {
    }

    public static void l(boolean p0, MaxAdListener p1, MaxAd p2, MaxError p3) {
    }

}
