// Stand-in for the InMobi SDK's U3_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.LinkedHashMap;

public class U3_2 {
    public static void a(int p0, Context p1) {
    }

    public static void a(LinkedHashMap p0, Context p1) {
    }

    public static void b(WindowInsets p0, Context p1) {
    }

}
