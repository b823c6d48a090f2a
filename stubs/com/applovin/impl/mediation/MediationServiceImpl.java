// Stand-in for the AppLovin SDK's MediationServiceImpl, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.mediation;

import android.app.Activity;

public class MediationServiceImpl {
    public static void d(MediationServiceImpl p0, com.applovin.impl.t2_2 p1, com.applovin.impl.mediation.h p2, Activity p3, com.applovin.impl.mediation.ads.a_2.a_3 p4) {
    }

}
