/*
 * Serves as a touch listener for several views, routing each event to one of four static handlers
 * picked by kind.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.applovin.impl.v1_2;
import com.inmobi.media.F7;
import com.inmobi.media.Xb;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;

    public TouchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean goes back to the view: true marks the event as consumed, and false
        // lets normal touch handling continue.
        switch (this.kind) {
            case 0:
                return F7.a(view, motionEvent);
            case 1:
                return Xb.a(view, motionEvent);
            case 2:
                return com.applovin.impl.adview.b_2.c(view, motionEvent);
            // Kind 3, or any value outside 0 to 2, goes to v1_2.E.
            default:
                return v1_2.E(view, motionEvent);
        }
    }
}
