/*
 * Global layout listener that forwards to one of two targets picked by kind: an ec call with a
 * byte array and watermark data, or a z0_2 call with a view and a frame layout.
 */
package app.dispatch2;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.impl.z0_2;
import com.inmobi.ads.WatermarkData;
import com.inmobi.media.ec;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;
    public final Object view;
    public final Object extra;

    public GlobalLayoutDispatcher(Object owner, Object view, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.extra = extra;
    }

    /**
     * Fires on every layout pass while it stays registered; nothing here removes the listener, so
     * the chosen call repeats on each pass.
     */
    @Override
    public final void onGlobalLayout() {
        // Kind 0 casts view to byte[]; any other kind casts it to View.
        switch (kind) {
            case 0:
                ec.a((ec) owner, (byte[]) view, (WatermarkData) extra);
                return;
            default:
                z0_2.a((z0_2) owner, (View) view, (FrameLayout) extra);
        }
    }
}
