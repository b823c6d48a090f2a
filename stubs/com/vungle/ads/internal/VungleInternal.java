// Stand-in for the Vungle SDK's VungleInternal, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal;

import com.vungle.ads.BidTokenCallback;

public class VungleInternal {
    public static void a(BidTokenCallback p0, app.ads.BidTokenResult p1) {
    }

}
