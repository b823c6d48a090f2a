/*
 * Packs a target, two arguments and a boolean into a Runnable so that a later thread makes one of
 * ten calls, picked by kind: an a9 call, six AppLovin listener callbacks, an event-service call, a
 * Tpat send, or a Toolbar update. run() casts target, arg1 and arg2 to the types that kind needs,
 * so whoever constructs it must pair each kind with matching objects, or a ClassCastException
 * surfaces only when the task runs. The Toolbar branch shows either a fixed navigation icon or a
 * pulsing one, depending on the flag.
 */
package app.dispatch2;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.applovin.impl.l2_2;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.media.a9;
import com.inmobi.media.c9;
import com.inmobi.media.l9;
import com.vungle.ads.internal.network.TpatRequest;
import com.vungle.ads.internal.network.TpatSender;

import java.util.Arrays;
import java.util.Map;

import app.anim.KeyframeFactory;
import app.common.IconHolder;
import app.gallery.DialogUtils;
import app.main.actions.MainViewClickListener;
import app.resources.ResourceHelper;
import app.ui.ActionClickListener;
import app.ui.PulseEasing;

public final class DispatchRunnable implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final boolean flag;
    // Selects which call run() forwards to.
    public final int kind;
    public final Object target;

    /**
     * Fixes kind at 0, so the typed parameters already match what case 0 casts to.
     */
    public DispatchRunnable(c9 target, boolean flag, a9 arg1, l9 arg2) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Sets the same fields as the other general constructor; only the parameter order differs,
     * with the flag first.
     */
    public DispatchRunnable(boolean flag, Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public DispatchRunnable(Object target, Object arg1, Object arg2, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Copies the final fields into locals once before the switch; the values cannot change
        // between construction and run.
        Object second = this.arg2;
        Object first = this.arg1;
        boolean flagValue = this.flag;
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                a9 ad = (a9) first;
                l9 videoView = (l9) second;
                a9.a((c9) owner, flagValue, ad, videoView);
                return;
            case 1:
                String adUnitId = (String) first;
                l2_2.i(flagValue, (MaxAdListener) owner, adUnitId, (MaxError) second);
                return;
            case 2:
                MaxAd nativeAd = (MaxAd) second;
                l2_2.J(flagValue, (MaxNativeAdListener) owner, (MaxNativeAdView) first, nativeAd);
                return;
            case 3:
                MaxAd rewardedAd = (MaxAd) first;
                l2_2.y(flagValue, (MaxRewardedAdListener) owner, rewardedAd, (MaxReward) second);
                return;
            case 4:
                String nativeAdUnitId = (String) first;
                l2_2.m(flagValue, (MaxNativeAdListener) owner, nativeAdUnitId, (MaxError) second);
                return;
            case 5:
                MaxAd expiredAd = (MaxAd) first;
                MaxAd reloadedAd = (MaxAd) second;
                l2_2.v(flagValue, (MaxAdExpirationListener) owner, expiredAd, reloadedAd);
                return;
            case 6:
                MaxAd failedAd = (MaxAd) first;
                l2_2.l(flagValue, (MaxAdListener) owner, failedAd, (MaxError) second);
                return;
            case 7:
                EventServiceImpl.a((EventServiceImpl) owner, (String) first, (Map) second, flagValue);
                return;
            case 8:
                TpatSender.a((TpatSender) owner, (TpatRequest) first, (String) second, flagValue);
                return;
            // Any kind other than 0 through 8 lands here and treats target as a Toolbar. When the
            // flag is true, the fixed resource icon is used; when it is false, arg1 must be an
            // IconHolder and arg2 the click listener.
            default:
                Toolbar toolbar = (Toolbar) owner;
                if (flagValue) {
                    DialogUtils.logDebug("Billing", "已是VIP，不显示购买按钮");
                    // Uses a fixed drawable resource and an ActionClickListener, so no animation
                    // is set up on this path.
                    toolbar.setNavigationIcon(ResourceHelper.getDrawable(2131230981));
                    toolbar.setNavigationOnClickListener(new ActionClickListener(1));
                } else {
                    DialogUtils.logDebug("Billing", "不是VIP且已查询到可购买商品，显示购买按钮");
                    IconHolder bitmaps = (IconHolder) first;
                    toolbar.setNavigationIcon((ScaleDrawable) bitmaps.drawable);
                    ScaleDrawable drawable = (ScaleDrawable) bitmaps.drawable;
                    // A ScaleDrawable draws nothing at level 0, so a nonzero level is set to make
                    // the icon visible.
                    drawable.setLevel(100);
                    toolbar.setNavigationOnClickListener((MainViewClickListener) second);
                    // After setNavigationIcon, the drawable's callback is the view that hosts it;
                    // that view, not the drawable, is what gets scaled, and if there is no
                    // callback the pulse is skipped.
                    Drawable.Callback callback = drawable.getCallback();
                    ObjectAnimator objectAnimator = null;
                    if (callback != null) {
                        Keyframe[] keyframes = KeyframeFactory.create(5, 1.0f, 1.3f, new PulseEasing());
                        // Each PropertyValuesHolder gets its own copy of the keyframe array, so
                        // the X and Y holders never share one array.
                        Keyframe[] scaleXFrames = Arrays.copyOf(keyframes, keyframes.length);
                        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Arrays.copyOf(keyframes, keyframes.length));
                        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleXFrames);
                        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(callback, scaleY, scaleX);
                        // Each pass lasts 500 ms and follows a one-time 500 ms delay; a repeat
                        // count of 2 means three passes, about 1500 ms of pulsing after the delay.
                        objectAnimator.setDuration(500L);
                        objectAnimator.setStartDelay(500L);
                        objectAnimator.setRepeatCount(2);
                    }
                    if (objectAnimator != null) {
                        objectAnimator.start();
                    }
                }
        }
    }
}
