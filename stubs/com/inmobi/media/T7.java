// Stand-in for the InMobi SDK's T7, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class T7 {
    public static void a(T7 p0) {
    }

    public static void b(T7 p0) {
    }

    public static void d(T7 p0) {
    }

}
