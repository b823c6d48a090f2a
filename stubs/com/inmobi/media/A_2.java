// Stand-in for the InMobi SDK's A_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class A_2 {
    public static void b(int p0, G1_2 p1) {
    }

}
