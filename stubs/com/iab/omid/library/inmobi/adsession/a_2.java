// Stand-in for the OMID SDK (InMobi-shaded)'s a_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.iab.omid.library.inmobi.adsession;

import android.view.View;

public class a_2 {
    public View e() {
        return null;
    }

}
