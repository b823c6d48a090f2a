// Stand-in for the InMobi SDK's A7, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class A7 {
    public static void a(A7 p0) {
    }

}
