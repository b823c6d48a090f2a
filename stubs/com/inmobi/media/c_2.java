// Stand-in for the InMobi SDK's c_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class c_2 implements kotlin.jvm.functions.Function0 {
    public Object invoke() {
        return null;
    }
}
