// Stand-in for the OMID SDK (Vungle-shaded)'s c_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.iab.omid.library.vungle.internal;

import java.util.Collection;

public class c_2 {
    public static c_2 c() {
        return new c_2();
    }

    public Collection<com.iab.omid.library.vungle.adsession.a_2> a() {
        return java.util.Collections.emptyList();
    }

}
