// Stand-in for the AppLovin SDK's w4_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl;

public class w4_2 {
    public static void a(w4_2 p0, Thread p1, long p2) {
    }

}
