// Stand-in for the InMobi SDK's G1_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class G1_2 {
    public static void a(G1_2 p0) {
    }

}
