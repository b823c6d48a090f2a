// Stand-in for the AppLovin SDK's f_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.sdk;

public class f_2 {
    public static void a(f_2 p0) {
    }

}
