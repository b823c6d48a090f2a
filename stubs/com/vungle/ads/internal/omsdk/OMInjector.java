// Stand-in for the Vungle SDK's OMInjector, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.omsdk;

public class OMInjector {
    public static void a(OMInjector p0) {
    }

}
