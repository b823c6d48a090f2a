// Stand-in for the AppLovin SDK's a_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.mediation.ads;

public class a_2 {
    public static class a_3 {
    }
}
