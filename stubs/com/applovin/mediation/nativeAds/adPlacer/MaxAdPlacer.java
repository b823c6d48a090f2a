// Stand-in for the AppLovin SDK's MaxAdPlacer, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void a(MaxAdPlacer p0, int p1) {
    }

    public static void c(MaxAdPlacer p0) {
    }

}
