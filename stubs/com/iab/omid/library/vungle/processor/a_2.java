// Stand-in for the OMID SDK (Vungle-shaded)'s a_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.iab.omid.library.vungle.processor;

import android.view.View;
import org.json.JSONObject;

public interface a_2 {
    JSONObject a(View p0);

    void a(View p0, JSONObject p1, a_2.a_3 p2, boolean p3, boolean p4);

    public static interface a_3 {
        void a(View p0, a_2 p1, JSONObject p2, boolean p3);

    }
}
