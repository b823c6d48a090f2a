// Stand-in for the InMobi SDK's F_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class F_2 {
    public static void a(I p0) {
    }

}
