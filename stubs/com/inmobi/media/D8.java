// Stand-in for the InMobi SDK's D8, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.view.View;
import java.lang.ref.WeakReference;

public class D8 {
    public static void a(D8 p0, d8 p1, View p2) {
    }

    public static void a(WeakReference p0) {
    }

    public static void b(WeakReference p0) {
    }

}
