// Stand-in for the InMobi SDK's o6, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class o6 {
    public static void x(o6 p0, AdMetaInfo p1) {
    }

    public static void y(o6 p0, AdMetaInfo p1) {
    }

    public static void z(o6 p0) {
    }

    public static void A(o6 p0) {
    }

    public static void B(o6 p0) {
    }

}
