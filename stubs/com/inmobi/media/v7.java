// Stand-in for the InMobi SDK's v7, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class v7 extends View {
    public v7(Context context) {
        super(context);
    }

    public static void a(v7 p0, MediaPlayer p1, int p2, int p3) {
    }

}
