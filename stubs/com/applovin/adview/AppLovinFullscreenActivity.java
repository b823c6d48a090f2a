// Stand-in for the AppLovin SDK's AppLovinFullscreenActivity, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void a(AppLovinFullscreenActivity p0, com.applovin.impl.h2_2 p1) {
    }

    public static void b(AppLovinFullscreenActivity p0) {
    }

    public static void c(AppLovinFullscreenActivity p0, Long p1) {
    }

}
