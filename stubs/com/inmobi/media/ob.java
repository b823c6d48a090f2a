// Stand-in for the InMobi SDK's ob, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class ob {
    public static void a(app.core.RequestCallback p0, nb p1) {
    }

    public static void a(app.core.RequestCallback p0, ub p1) {
    }

}
