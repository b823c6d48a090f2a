// Stand-in for the Vungle SDK's MraidJsLoader, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.Downloader;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.util.PathProvider;

public class MraidJsLoader {
    public static void a(MraidJsLoader.DownloadResultListener p0, AdPayload p1, PathProvider p2, Downloader p3, VungleThreadPoolExecutor p4) {
    }

    public static class DownloadResultListener {
    }
}
