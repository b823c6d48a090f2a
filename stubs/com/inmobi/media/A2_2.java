// Stand-in for the InMobi SDK's A2_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.view.View;

public class A2_2 {
    public static void a(A2_2 p0, View p1) {
    }

}
