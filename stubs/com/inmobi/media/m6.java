// Stand-in for the InMobi SDK's m6, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class m6 {
    public static void a(m6 p0, F0_2 p1) {
    }

    public static void a(m6 p0, int p1) {
    }

    public static void b(m6 p0) {
    }

    public static void c(m6 p0) {
    }

    public static void d(m6 p0) {
    }

    public static void e(m6 p0) {
    }

}
