// Stand-in for the InMobi SDK's xc, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class xc {
    public static void a(xc p0, yc p1) {
    }

}
