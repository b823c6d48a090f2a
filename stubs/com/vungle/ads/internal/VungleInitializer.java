// Stand-in for the Vungle SDK's VungleInitializer, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal;

public class VungleInitializer {
    public static void b(VungleInitializer p0) {
    }

}
