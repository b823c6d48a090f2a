// Stand-in for the InMobi SDK's E1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAudio;

public class E1_2 {
    public static void a(E1_2 p0, InMobiAudio p1) {
    }

    public static void a(E1_2 p0, AdMetaInfo p1) {
    }

    public static void b(E1_2 p0, AdMetaInfo p1) {
    }

    public static void a(E1_2 p0) {
    }

}
