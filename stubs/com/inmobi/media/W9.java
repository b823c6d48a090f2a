// Stand-in for the InMobi SDK's W9, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class W9 {
    public static void a(W9 p0) {
    }

}
