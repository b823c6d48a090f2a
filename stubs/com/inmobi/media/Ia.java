// Stand-in for the InMobi SDK's Ia, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class Ia {
    public static void a(Ia p0, String p1) {
    }

}
