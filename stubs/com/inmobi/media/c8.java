// Stand-in for the InMobi SDK's c8, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class c8 {
    public static void a(c8 p0, Xe p1) {
    }

}
