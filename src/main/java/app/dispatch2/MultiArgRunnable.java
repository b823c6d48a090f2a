/*
 * Holds an owner and four untyped arguments so that one Runnable class can run five different
 * deferred calls, each picking its own argument types by kind. Kind 0 drives q2_2.a with a Handler
 * and a WebView. Kind 1 drives h2_2.b with a lifecycle, an ad, a ViewGroup and an Activity. Kind 2
 * drives MediationServiceImpl.d. Kind 3 drives z0_2.e with views and a layout observer. Any other
 * kind drives MraidJsLoader.a.
 */
package app.dispatch2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.applovin.impl.h2_2;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.t2_2;
import com.applovin.impl.z0_2;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.media.l2_2;
import com.inmobi.media.q2_2;
import com.inmobi.media.r2;
import com.vungle.ads.internal.downloader.Downloader;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.load.MraidJsLoader;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.util.PathProvider;

public final class MultiArgRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * No types are checked here. A wrong argument for the given kind surfaces only as
     * ClassCastException inside run.
     */
    public MultiArgRunnable(Object owner, Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The braces give each case its own scope, so the locals arg3 and arg4 can be declared
            // again in later cases without clashing.
            case 0: {
                r2 arg3 = (r2) this.arg3;
                WebView arg4 = (WebView) this.arg4;
                q2_2.a((q2_2) this.owner, (l2_2) this.arg1, (Handler) this.arg2, arg3, arg4);
                return;
            }
            case 1: {
                ViewGroup arg3 = (ViewGroup) this.arg3;
                h2_2.b((h2_2) this.owner, (androidx.lifecycle.Lifecycle) this.arg1, (AppLovinAd) this.arg2, arg3, (Activity) this.arg4);
                return;
            }
            // Kind 2 casts arg3 to Activity, whereas kinds 1 and 3 use arg3 for a ViewGroup or a
            // ViewTreeObserver.
            case 2:
                MediationServiceImpl.d((MediationServiceImpl) this.owner, (t2_2) this.arg1, (com.applovin.impl.mediation.h) this.arg2, (Activity) this.arg3, (com.applovin.impl.mediation.ads.a_2.a_3) this.arg4);
                return;
            case 3: {
                ViewTreeObserver arg3 = (ViewTreeObserver) this.arg3;
                // Kind 3 expects arg4 to be a GlobalLayoutDispatcher, passed with the observer to
                // z0_2.e.
                GlobalLayoutDispatcher arg4 = (GlobalLayoutDispatcher) this.arg4;
                z0_2.e((z0_2) this.owner, (View) this.arg1, (FrameLayout) this.arg2, arg3, arg4);
                return;
            }
            default: {
                Downloader arg3 = (Downloader) this.arg3;
                VungleThreadPoolExecutor arg4 = (VungleThreadPoolExecutor) this.arg4;
                // In the default branch, owner is the download-result listener, and the call takes
                // arg1 through arg4 in order: payload, path provider, downloader, then executor.
                PathProvider arg2 = (PathProvider) this.arg2;
                MraidJsLoader.a((MraidJsLoader.DownloadResultListener) this.owner, (AdPayload) this.arg1, arg2, arg3, arg4);
                return;
            }
        }
    }
}
