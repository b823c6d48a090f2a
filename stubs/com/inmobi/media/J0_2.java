// Stand-in for the InMobi SDK's J0_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class J0_2 {
    public static void a(p8 p0, S0_2 p1) {
    }

}
