// Stand-in for the AppLovin SDK's a_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.adview;

import com.applovin.sdk.AppLovinAd;

import android.view.MotionEvent;
import android.webkit.WebView;

public class a_2 {
    public static void a(a_2 p0, MotionEvent p1) {
    }

    public static void t(a_2 p0, WebView p1) {
    }

    public static void p(a_2 p0, AppLovinAd p1) {
    }

    public static void r(a_2 p0, int p1) {
    }

}
