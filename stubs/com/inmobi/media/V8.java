// Stand-in for the InMobi SDK's V8, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class V8 {
    public static void x(V8 p0, AdMetaInfo p1) {
    }

    public static void C(V8 p0, AdMetaInfo p1) {
    }

    public static void B(V8 p0, boolean p1) {
    }

    public static void y(V8 p0) {
    }

    public static void z(V8 p0) {
    }

    public static void A(V8 p0) {
    }

}
