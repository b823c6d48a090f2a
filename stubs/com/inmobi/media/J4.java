// Stand-in for the InMobi SDK's J4, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class J4 {
    public static void a(J4 p0) {
    }

}
