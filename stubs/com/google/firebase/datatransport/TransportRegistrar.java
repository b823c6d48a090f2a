// Stand-in for Firebase datatransport's TransportRegistrar, with the R8-made factory member the tree's fragment calls; compile-only (no transport here).
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
