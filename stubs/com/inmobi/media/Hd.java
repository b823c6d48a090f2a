// Stand-in for the InMobi SDK's Hd, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.content.Context;
import android.content.Intent;

public class Hd {
    public static void a(Intent p0, Context p1) {
    }

}
