// Stand-in for the InMobi SDK's Ma, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class Ma {
    public static void a(Ma p0, za p1) {
    }

}
