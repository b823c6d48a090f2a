// Stand-in for the AppLovin SDK's b_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.view.View;

public class b_2 {
    public static boolean c(View p0, MotionEvent p1) {
        return false;
    }

}
