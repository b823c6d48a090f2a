// Stand-in for the InMobi SDK's Qa, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class Qa {
    public static void a(kotlin.jvm.internal.Ref.IntRef p0, Qa p1, int p2) {
    }

}
