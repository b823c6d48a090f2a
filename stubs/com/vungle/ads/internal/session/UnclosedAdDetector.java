// Stand-in for the Vungle SDK's UnclosedAdDetector, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void c(UnclosedAdDetector p0) {
    }

}
