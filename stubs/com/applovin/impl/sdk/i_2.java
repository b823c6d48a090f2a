// Stand-in for the AppLovin SDK's i_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.sdk;

public class i_2 {
    public static void b(i_2.a_2 p0, int p1) {
    }

    public static class a_2 {
    }
}
