// Stand-in for the Vungle SDK's FilePreferences, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.persistence;

import java.util.HashMap;

public class FilePreferences {
    public static void a(FilePreferences p0, HashMap p1) {
    }

}
