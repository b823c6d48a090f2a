// Stand-in for the InMobi SDK's InMobiBanner, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.ads;

public class InMobiBanner {
    public static void a(InMobiBanner p0, banner.BannerEvent p1) {
    }

}
