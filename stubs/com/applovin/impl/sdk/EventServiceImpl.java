// Stand-in for the AppLovin SDK's EventServiceImpl, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.sdk;

import java.util.Map;

public class EventServiceImpl {
    public static void a(EventServiceImpl p0, String p1, Map p2, boolean p3) {
    }

}
