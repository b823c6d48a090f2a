// Stand-in for the OMID SDK (Vungle-shaded)'s c_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.iab.omid.library.vungle.utils;

import org.json.JSONObject;

public class c_2 {
    public static JSONObject a(int p0, int p1, int p2, int p3) {
        return null;
    }

    public static void a(JSONObject p0, JSONObject p1) {
    }

}
