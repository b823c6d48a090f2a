// Stand-in for the OMID SDK (InMobi-shaded)'s c_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.iab.omid.library.inmobi.internal;

import java.util.Collection;

public class c_2 {
    public static c_2 c() {
        return new c_2();
    }

    public Collection<com.iab.omid.library.inmobi.adsession.a_2> a() {
        return java.util.Collections.emptyList();
    }

}
