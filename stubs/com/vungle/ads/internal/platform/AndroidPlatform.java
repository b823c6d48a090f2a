// Stand-in for the Vungle SDK's AndroidPlatform, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    public static void b(AndroidPlatform p0, app.util.ResultConsumer p1) {
    }

}
