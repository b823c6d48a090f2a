// Stand-in for the OMID SDK (InMobi-shaded)'s h, with the R8-made members that library fragments in the tree call; compile-only.
package com.iab.omid.library.inmobi.utils;

import android.view.View;

public class h {
    public static boolean g(View p0) {
        return false;
    }

    public static float d(View p0) {
        return 0;
    }

}
