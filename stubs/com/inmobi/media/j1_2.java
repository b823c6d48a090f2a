// Stand-in for the InMobi SDK's j1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.content.Context;

public class j1_2 {
    public static void a(Context p0, j1_2 p1) {
    }

}
