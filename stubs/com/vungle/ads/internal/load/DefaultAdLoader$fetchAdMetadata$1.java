// Stand-in for the Vungle SDK's DefaultAdLoader$fetchAdMetadata$1, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.load;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void a(DefaultAdLoader p0, Throwable p1) {
    }

}
