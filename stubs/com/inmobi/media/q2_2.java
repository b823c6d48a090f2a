// Stand-in for the InMobi SDK's q2_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.os.Handler;
import android.webkit.WebView;

public class q2_2 {
    public static void a(WebView p0) {
    }

    public static void a(q2_2 p0, l2_2 p1, Handler p2, r2 p3, WebView p4) {
    }

}
