// Stand-in for the OMID SDK (InMobi-shaded)'s e_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.iab.omid.library.inmobi.utils;

import org.json.JSONObject;

public class e_2 {
    public static JSONObject a() {
        return null;
    }

}
