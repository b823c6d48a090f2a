// Stand-in for the InMobi SDK's j5, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class j5 {
    public static void a(Y3_2 p0) {
    }

}
