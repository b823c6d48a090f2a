// Stand-in for the InMobi SDK's D9, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class D9 {
    public static void a(Q8 p0, T8 p1) {
    }

}
