// Stand-in for the InMobi SDK's Ya, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class Ya {
    public static void b(org.json.JSONObject p0) {
    }

}
