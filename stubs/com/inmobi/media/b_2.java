// Stand-in for the InMobi SDK's b_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class b_2 {
    public static void b(b_2 p0) {
    }

}
