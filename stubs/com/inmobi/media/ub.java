// Stand-in for the InMobi SDK's ub, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import java.util.List;

public class ub {
    public static void a(ub p0, pb p1, W0.h p2, List p3) {
    }

    public static void b(ub p0, pb p1, W0.h p2, List p3) {
    }

    public static void a(app.core.RequestCallback p0, ub p1) {
    }

    public static void b(app.core.RequestCallback p0, ub p1) {
    }

}
