// Stand-in for the AppLovin SDK's z0_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class z0_2 {
    public static void a(z0_2 p0, View p1, FrameLayout p2) {
    }

    public static void e(z0_2 p0, View p1, FrameLayout p2, ViewTreeObserver p3, app.dispatch2.GlobalLayoutDispatcher p4) {
    }

}
