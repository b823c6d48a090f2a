// Stand-in for the InMobi SDK's R1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class R1_2 {
    public static void x(R1_2 p0, int p1) {
    }

    public static void y(R1_2 p0, AdMetaInfo p1) {
    }

    public static void z(R1_2 p0, AdMetaInfo p1) {
    }

}
