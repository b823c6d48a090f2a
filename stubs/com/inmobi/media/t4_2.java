// Stand-in for the InMobi SDK's t4_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class t4_2 {
    public static void a(t4_2 p0, Object p1, boolean p2) {
    }

}
