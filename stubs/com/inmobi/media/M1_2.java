// Stand-in for the InMobi SDK's M1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class M1_2 {
    public static void c(M1_2 p0) {
    }

    public static void d(M1_2 p0) {
    }

    public static void e(M1_2 p0) {
    }

    public static void f(M1_2 p0) {
    }

    public static void g(M1_2 p0) {
    }

}
