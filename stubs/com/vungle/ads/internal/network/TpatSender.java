// Stand-in for the Vungle SDK's TpatSender, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.network;

public class TpatSender {
    public static void a(TpatSender p0, TpatRequest p1, String p2, boolean p3) {
    }

}
