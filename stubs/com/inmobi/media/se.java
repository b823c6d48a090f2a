// Stand-in for the InMobi SDK's se, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class se {
    public static void a(se p0, Object p1) {
    }

}
