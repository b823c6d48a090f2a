// Stand-in for the InMobi SDK's InMobiAudio, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio p0) {
    }
}
