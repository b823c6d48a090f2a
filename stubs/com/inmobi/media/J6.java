// Stand-in for the InMobi SDK's J6, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import java.util.LinkedHashMap;

public class J6 {
    public static void a(LinkedHashMap p0, F6 p1) {
    }

}
