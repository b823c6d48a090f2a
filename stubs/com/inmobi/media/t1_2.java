// Stand-in for the InMobi SDK's t1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class t1_2 {
    public static void b(String p0) {
    }

    public static void b(k_2 p0) {
    }

    public static void b(k_2 p0, String p1) {
    }

}
