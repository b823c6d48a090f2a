// Stand-in for the AppLovin SDK's l_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.sdk;

public class l_2 {
    public static void b(com.applovin.impl.sdk.l_2 p0) {
    }

}
