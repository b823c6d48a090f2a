// Stand-in for the InMobi SDK's InMobiUnifiedIdService, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel p0) {
    }

    public static void b(InMobiUnifiedIdInterface p0) {
    }

}
