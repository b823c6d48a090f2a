// Stand-in for the InMobi SDK's z6, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class z6 {
    public static void a(z6 p0, c9 p1) {
    }

}
