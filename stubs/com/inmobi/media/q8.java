// Stand-in for the InMobi SDK's q8, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class q8 {
    public static void a(Object p0, q8 p1) {
    }

}
