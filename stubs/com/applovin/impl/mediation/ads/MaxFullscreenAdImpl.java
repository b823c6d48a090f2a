// Stand-in for the AppLovin SDK's MaxFullscreenAdImpl, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxFullscreenAdImpl {
    public static void i(MaxFullscreenAdImpl p0) {
    }

    public static class b_2 {
        public static void c(MaxFullscreenAdImpl.b_2 p0, MaxAd p1, boolean p2, com.applovin.impl.t2_2 p3, MaxError p4) {
        }

        public static void d(MaxFullscreenAdImpl.b_2 p0) {
        }

    }
}
