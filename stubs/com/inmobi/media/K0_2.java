// Stand-in for the InMobi SDK's K0_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class K0_2 {
    public static void a(S0_2 p0) {
    }

    public static void b(S0_2 p0) {
    }

}
