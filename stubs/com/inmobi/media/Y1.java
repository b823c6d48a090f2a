// Stand-in for the InMobi SDK's Y1, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class Y1 {
    public static void a(Y1 p0) {
    }

}
