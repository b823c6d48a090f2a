// Stand-in for the InMobi SDK's r3_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.net.Network;

public class r3_2 {
    public static void b(Network p0) {
    }

}
