// Stand-in for the InMobi SDK's kc, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class kc {
    public static void a(tf p0, Cc p1, lc p2, ec p3) {
    }

    public static void b(tf p0, Cc p1, lc p2, ec p3) {
    }

}
