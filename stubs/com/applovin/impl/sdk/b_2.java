// Stand-in for the AppLovin SDK's b_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(com.applovin.impl.sdk.b_2 p0) {
    }

}
