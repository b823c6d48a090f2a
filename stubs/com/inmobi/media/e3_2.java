// Stand-in for the InMobi SDK's e3_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class e3_2 {
    public static void a(e3_2 p0) {
    }

}
