// Stand-in for the InMobi SDK's kf, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class kf {
    public static void a(lf p0) {
    }

}
