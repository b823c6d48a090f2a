// Stand-in for the InMobi SDK's x1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class x1_2 {
    public static void a(x1_2 p0) {
    }

}
