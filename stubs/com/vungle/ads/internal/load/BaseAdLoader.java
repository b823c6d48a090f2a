// Stand-in for the Vungle SDK's BaseAdLoader, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static void a(BaseAdLoader p0) {
    }

}
