// Stand-in for the InMobi SDK's f7, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.content.Context;

public class f7 {
    public static void a(f7 p0, Context p1) {
    }

}
