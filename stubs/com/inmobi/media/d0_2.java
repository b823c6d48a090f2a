// Stand-in for the InMobi SDK's d0_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class d0_2 {
    public static void a(d0_2 p0) {
    }

}
