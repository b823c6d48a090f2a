// Stand-in for the InMobi SDK's F7, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class F7 {
    public static boolean a(View p0, MotionEvent p1) {
        return false;
    }

}
