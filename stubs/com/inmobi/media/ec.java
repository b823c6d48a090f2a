// Stand-in for the InMobi SDK's ec, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import com.inmobi.ads.WatermarkData;

import android.content.Context;
import android.webkit.WebView;

public class ec extends WebView {
    public ec(Context context) {
        super(context);
    }

    public static void a(ec p0) {
    }

    public static void b(ec p0) {
    }

    public static void c(ec p0) {
    }

    public static void b(ec p0, String p1) {
    }

    public static void a(ec p0, byte[] p1, WatermarkData p2) {
    }

}
