// Stand-in for the InMobi SDK's a9, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class a9 {
    public static void a(c9 p0, boolean p1, a9 p2, l9 p3) {
    }

}
