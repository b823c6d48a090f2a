// Stand-in for the AppLovin SDK's MaxNativeAdView, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd p0, View p1) {
    }

    public static void c(MaxNativeAdView p0) {
    }

}
