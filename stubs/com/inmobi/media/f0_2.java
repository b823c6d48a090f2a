// Stand-in for the InMobi SDK's f0_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class f0_2 {
    public static void b(d_2 p0) {
    }

    public static void a(kotlin.jvm.functions.Function0 p0) {
    }

}
