// Stand-in for the InMobi SDK's H7, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class H7 {
    public static void a(d2_2 p0, H7 p1) {
    }

}
