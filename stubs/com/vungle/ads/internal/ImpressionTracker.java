// Stand-in for the Vungle SDK's ImpressionTracker, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal;

public class ImpressionTracker {
    public static boolean a(ImpressionTracker p0) {
        return false;
    }

}
