/*
 * Serves as a pre-draw listener for one of two trackers, delegating each pre-draw callback to a
 * static method chosen by kind.
 */
package app.dispatch2;

import android.view.ViewTreeObserver;

import com.inmobi.media.B3_2;
import com.vungle.ads.internal.ImpressionTracker;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object tracker;

    public PreDrawDispatcher(Object tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final boolean onPreDraw() {
        // The callee's boolean is returned as is to ViewTreeObserver, where false cancels the
        // current drawing pass.
        switch (this.kind) {
            case 0:
                return B3_2.a((B3_2) this.tracker);
            default:
                return ImpressionTracker.a((ImpressionTracker) this.tracker);
        }
    }
}
