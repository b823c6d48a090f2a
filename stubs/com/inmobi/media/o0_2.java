// Stand-in for the InMobi SDK's o0_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.app.Activity;

public class o0_2 {
    public static void a(o0_2 p0, ec p1, long p2, boolean p3, Jb p4) {
    }

    public static void a(o0_2 p0, Activity p1, long p2, boolean p3, Jb p4) {
    }

}
