// Stand-in for the InMobi SDK's S0_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.content.Context;
import org.json.JSONObject;

public class S0_2 {
    public static void a(S0_2 p0, Yd p1) {
    }

    public static void a(S0_2 p0, JSONObject p1) {
    }

    public static void a(Context p0, S0_2 p1) {
    }

    public static void b(S0_2 p0, ec p1) {
    }

    public static void c(S0_2 p0, ec p1) {
    }

    public static void e(S0_2 p0) {
    }

}
