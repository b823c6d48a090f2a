// Stand-in for the InMobi SDK's Oe, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class Oe {
    public static void a(Oe p0) {
    }

}
