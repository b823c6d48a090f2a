// Stand-in for the AppLovin SDK's AppLovinAdapterAdViewListener, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener p0, AppLovinAd p1) {
    }

}
