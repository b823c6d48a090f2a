// Stand-in for the InMobi SDK's E6, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class E6 {
    public static void a(E6 p0, f2_2 p1) {
    }

    public static void a(E6 p0) {
    }

    public static void b(E6 p0) {
    }

}
