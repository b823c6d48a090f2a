// Stand-in for Firebase datatransport's TransportRegistrar, with the R8-made factory member the tree's fragment calls; compile-only (no transport here).
package com.google.firebase.datatransport;

import app.container.CutterHolder;

public class TransportRegistrar {
    public static Object a(CutterHolder container) {
        return null;
    }
}
