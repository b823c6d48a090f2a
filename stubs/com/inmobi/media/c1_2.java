// Stand-in for the InMobi SDK's c1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.app.ApplicationExitInfo;

public class c1_2 {
    public static void a(c1_2 p0, ApplicationExitInfo p1) {
    }

    public static void a(c1_2 p0) {
    }

}
