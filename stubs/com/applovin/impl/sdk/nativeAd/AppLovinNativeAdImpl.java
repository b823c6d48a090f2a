// Stand-in for the AppLovin SDK's AppLovinNativeAdImpl, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
}
