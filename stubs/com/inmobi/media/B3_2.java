// Stand-in for the InMobi SDK's B3_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class B3_2 {
    public static boolean a(B3_2 p0) {
        return false;
    }

}
