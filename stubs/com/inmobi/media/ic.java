// Stand-in for the InMobi SDK's ic, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class ic {
    public static void a(ic p0) {
    }

}
