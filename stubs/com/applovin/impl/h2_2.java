// Stand-in for the AppLovin SDK's h2_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl;

import com.applovin.sdk.AppLovinAd;

import android.app.Activity;
import android.view.ViewGroup;

public class h2_2 {
    public static void b(h2_2 p0, androidx.lifecycle.Lifecycle p1, AppLovinAd p2, ViewGroup p3, Activity p4) {
    }

}
