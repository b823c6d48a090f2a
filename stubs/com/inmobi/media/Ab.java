// Stand-in for the InMobi SDK's Ab, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class Ab {
    public static void a(Ab p0) {
    }

    public static void b(Ab p0) {
    }

}
