// Stand-in for the InMobi SDK's s_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class s_2 {
    public static void b(z5 p0, Ib p1) {
    }

    public static void d(z5 p0, Ib p1) {
    }

}
