// Stand-in for the InMobi SDK's Y3_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class Y3_2 {
    public static boolean a(Y3_2 p0, View p1, MotionEvent p2) {
        return false;
    }

    public static boolean b(Y3_2 p0, View p1, MotionEvent p2) {
        return false;
    }

    public static boolean c(Y3_2 p0, View p1, MotionEvent p2) {
        return false;
    }

    public static boolean d(Y3_2 p0, View p1, MotionEvent p2) {
        return false;
    }

}
