/*
 * Holds five values for one of two deferred calls. Kind 0 passes a name, map, flag, request and
 * callback to x2_2.a. Any other kind hands a MaxAd, a flag, a t2_2 and a MaxError to a
 * MaxFullscreenAdImpl.b_2 listener.
 */
package app.dispatch2;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.t2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.inmobi.media.Z1_2;
import com.inmobi.media.x2_2;
import com.inmobi.media.z5;

import java.util.Map;

public final class DualRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object ad;
    public final boolean flag;
    public final Object arg1;
    public final Object arg2;

    /**
     * The fields are typed Object so that one class can serve both branches. run casts them
     * according to kind.
     */
    public DualRunnable(Object owner, Object ad, boolean flag, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.ad = ad;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // In kind 0, owner holds a String and ad holds a Map, whatever the field names
                // say.
                z5 request = (z5) this.arg1;
                Z1_2 callback = (Z1_2) this.arg2;
                x2_2.a((String) this.owner, (Map) this.ad, this.flag, request, callback);
                return;
            default:
                MaxFullscreenAdImpl.b_2.c((MaxFullscreenAdImpl.b_2) this.owner, (MaxAd) this.ad, this.flag, (t2_2) this.arg1, (MaxError) this.arg2);
                return;
        }
    }
}
