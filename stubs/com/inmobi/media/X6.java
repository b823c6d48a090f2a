// Stand-in for the InMobi SDK's X6, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public class X6 {
    public static void a(ConnectionResult p0) {
    }

}
