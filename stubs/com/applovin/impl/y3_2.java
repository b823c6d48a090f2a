// Stand-in for the AppLovin SDK's y3_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl;

public class y3_2 {
    public static void j(y3_2 p0, boolean p1) {
    }

}
