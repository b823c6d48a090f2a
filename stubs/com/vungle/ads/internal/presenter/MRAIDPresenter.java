// Stand-in for the Vungle SDK's MRAIDPresenter, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static void b(MRAIDPresenter p0, long p1) {
    }

}
