// Stand-in for the InMobi SDK's ge, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class ge {
    public static void a(ge p0, byte p1) {
    }

}
