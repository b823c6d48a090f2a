// Stand-in for the InMobi SDK's A0_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class A0_2 {
    public static void a(B0_2 p0, byte p1) {
    }

    public static void a(B0_2 p0) {
    }

}
