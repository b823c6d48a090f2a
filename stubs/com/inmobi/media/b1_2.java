// Stand-in for the InMobi SDK's b1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.animation.ValueAnimator;
import android.view.View;

public class b1_2 {
    public static void a(i8 p0, View p1, ValueAnimator p2) {
    }

    public static void b(i8 p0, View p1, ValueAnimator p2) {
    }

}
