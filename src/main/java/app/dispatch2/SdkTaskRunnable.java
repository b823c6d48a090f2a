/*
 * Runnable that pairs an owner with a single argument and forwards both to one of thirty branches
 * chosen by kind; most branches are a single static call into InMobi, AppLovin or Vungle classes.
 * run() casts owner and argument to the exact types each kind needs, so the kind given at
 * construction must match the objects passed, or a ClassCastException is thrown when the task
 * runs. Kind 17 instead registers a lifecycle observer on the app's host activity.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.lifecycle.u_2;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1_2;
import com.inmobi.media.F0_2;
import com.inmobi.media.Yd;
import com.inmobi.media.c9;
import com.inmobi.media.ec;
import com.inmobi.media.f7;
import com.inmobi.media.j1_2;
import com.inmobi.media.l2_2;
import com.inmobi.media.l9;
import com.inmobi.media.m6;
import com.inmobi.media.nb;
import com.inmobi.media.ob;
import com.inmobi.media.q8;
import com.inmobi.media.se;
import com.inmobi.media.t1_2;
import com.inmobi.media.we;
import com.inmobi.media.x2_2;
import com.inmobi.media.xc;
import com.inmobi.media.yc;
import com.inmobi.media.z5;
import com.inmobi.media.z6;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.platform.AndroidPlatform;

import app.ads.BidTokenResult;
import app.base.BaseActivity;
import app.core.RequestCallback;
import app.host.BackDispatcher;
import app.host.HostActivity;
import app.util.ResultConsumer;

public final class SdkTaskRunnable implements Runnable {
    public final Object argument;
    // Selects which call run() forwards to.
    public final int kind;
    public final Object owner;

    public SdkTaskRunnable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The fields are final, so these locals hold the same values the constructor received.
        Object arg = this.argument;
        Object target = this.owner;
        switch (kind) {
            case 0:
                ec.b((ec) target, (String) arg);
                return;
            case 1:
                f7.a((f7) target, (Context) arg);
                return;
            case 2:
                // Here the roles are swapped: owner is the Context and argument is the j1_2.
                j1_2.a((Context) target, (j1_2) arg);
                return;
            case 3:
                l9.a((l9) target, (Uri) arg);
                return;
            case 4:
                m6.a((m6) target, (F0_2) arg);
                return;
            case 5:
                ob.a((RequestCallback) target, (nb) arg);
                return;
            case 6:
                // Owner is passed uncast; only the argument is cast, to q8.
                q8.a(target, (q8) arg);
                return;
            case 7:
                // The argument is passed uncast, as a plain Object.
                se.a((se) target, arg);
                return;
            case 8:
                t1_2.b((com.inmobi.media.k_2) target, (String) arg);
                return;
            // Kinds 9 through 13 all call we.a, and the cast on the argument picks the overload;
            // for example, kind 12 needs a byte[] and kind 13 a String.
            case 9:
                we.a((we) target, (Yd) arg);
                return;
            case 10:
                we.a((we) target, (AdMetaInfo) arg);
                return;
            case 11:
                we.a((we) target, (D1_2) arg);
                return;
            case 12:
                we.a((we) target, (byte[]) arg);
                return;
            case 13:
                we.a((we) target, (String) arg);
                return;
            case 14:
                x2_2.a((l2_2) target, (z5) arg);
                return;
            case 15:
                xc.a((xc) target, (yc) arg);
                return;
            case 16:
                z6.a((z6) target, (c9) arg);
                return;
            case 17:
                // HostActivity is used through its BaseActivity type to reach lifecycleRegistry.
                HostActivity activity = (HostActivity) target;
                BackDispatcher dispatcher = (BackDispatcher) arg;
                BaseActivity baseActivity = activity;
                u_2 observer = new u_2(1, dispatcher, baseActivity);
                // LifecycleRegistry brings a newly added observer up to the activity's current
                // state, so the observer receives those events right away.
                baseActivity.lifecycleRegistry.addObserver(observer);
                return;
            case 18:
                InMobiSdk.c((SdkInitializationListener) target, (String) arg);
                return;
            case 19:
                // The argument must be a Long object, which is passed boxed as it is.
                AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) target, (Long) arg);
                return;
            case 20:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) target, (h2_2) arg);
                return;
            case 21:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) target, (MotionEvent) arg);
                return;
            case 22:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) target, (WebView) arg);
                return;
            case 23:
                com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) target, (AppLovinAd) arg);
                return;
            case 24:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) target, (AppLovinNativeAdImpl) arg);
                return;
            case 25:
                ImageViewUtils.b((ImageView) target, (Bitmap) arg);
                return;
            case 26:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) target, (AppLovinAd) arg);
                return;
            case 27:
                VungleInternal.a((BidTokenCallback) target, (BidTokenResult) arg);
                return;
            case 28:
                DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) target, (Throwable) arg);
                return;
            // Any kind outside 0 to 28, for example 29 or -1, lands here and treats the objects as
            // an AndroidPlatform and a ResultConsumer.
            default:
                AndroidPlatform.b((AndroidPlatform) target, (ResultConsumer) arg);
                return;
        }
    }
}
