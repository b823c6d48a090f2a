// Stand-in for the InMobi SDK's x2_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import java.util.Map;

public class x2_2 {
    public static void a(l2_2 p0, z5 p1) {
    }

    public static void a(String p0, Map p1, boolean p2, z5 p3, Z1_2 p4) {
    }

    public static void a(String p0, boolean p1, z5 p2, Z1_2 p3) {
    }

    public static void b(String p0, boolean p1, z5 p2, Z1_2 p3) {
    }

}
