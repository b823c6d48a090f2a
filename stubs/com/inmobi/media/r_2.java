// Stand-in for the InMobi SDK's r_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.content.Context;

public class r_2 {
    public static void a(z5 p0, Context p1, long p2) {
    }

}
