/*
 * Runnable that carries one int and a target and forwards them to one of seven static methods
 * chosen by kind, spanning InMobi and AppLovin classes and MaxAdPlacer.
 */
package app.dispatch2;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.inmobi.media.G1_2;
import com.inmobi.media.R1_2;
import com.inmobi.media.m6;
import com.inmobi.media.v6;

public final class IntArgRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Fixes kind at 0 for the G1_2 target that case 0 expects.
     */
    public IntArgRunnable(int value, G1_2 target) {
        this.kind = 0;
        this.value = value;
        this.target = target;
    }

    public IntArgRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kinds 0 to 5 each cast target to their own type; any other kind, for example 6 or 42,
        // treats it as a MaxAdPlacer. A mismatched target throws ClassCastException when the task
        // runs.
        switch (kind) {
            case 0:
                com.inmobi.media.A_2.b(value, (G1_2) target);
                return;
            case 1:
                R1_2.x((R1_2) target, value);
                return;
            case 2:
                m6.a((m6) target, value);
                return;
            case 3:
                v6.a((v6) target, value);
                return;
            case 4:
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) target, value);
                return;
            case 5:
                // Target must be the nested a_2 type inside i_2, not i_2 itself.
                com.applovin.impl.sdk.i_2.b((com.applovin.impl.sdk.i_2.a_2) target, value);
                return;
            default:
                MaxAdPlacer.a((MaxAdPlacer) target, value);
        }
    }
}
