// Stand-in for the AppLovin SDK's MaxNativeAd, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
