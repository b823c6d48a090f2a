// Stand-in for the InMobi SDK's InMobiSdk, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void c(SdkInitializationListener p0, String p1) {
    }

}
