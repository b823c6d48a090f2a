// Stand-in for the InMobi SDK's M2_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class M2_2 {
    public static void a(java.util.ArrayList p0) {
    }

}
