// Stand-in for the InMobi SDK's e9, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.view.View;

public class e9 {
    public static void a(e9 p0, View p1) {
    }

}
