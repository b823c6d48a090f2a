// Stand-in for the AppLovin SDK's ImageViewUtils, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void b(ImageView p0, Bitmap p1) {
    }

}
