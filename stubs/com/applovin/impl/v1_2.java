// Stand-in for the AppLovin SDK's v1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

public class v1_2 {
    public static boolean E(View p0, MotionEvent p1) {
        return false;
    }

}
