// Stand-in for the InMobi SDK's O4, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class O4 {
    public static void a(O4 p0, long p1) {
    }

    public static Thread a(Runnable p0) {
        return new Thread(p0);
    }

    public static Thread b(Runnable p0) {
        return new Thread(p0);
    }

    public static void a(O4 p0) {
    }

}
