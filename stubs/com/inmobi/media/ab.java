// Stand-in for the InMobi SDK's ab, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.content.Context;

public class ab {
    public static void a(Context p0, boolean p1) {
    }

}
