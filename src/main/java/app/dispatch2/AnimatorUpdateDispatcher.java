package app.dispatch2;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.b1_2;
import com.inmobi.media.i8;

import app.widget.ToolbarAnimation;

/**
 * Forwards animation frames to a handler chosen by kind. The meaning of payload depends on that
 * kind.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object payload;
    public final View view;

    public AnimatorUpdateDispatcher(View view, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kinds 0 and 1 need an i8 payload. Any other kind (a ToolbarAnimation payload) has the
        // animated view's parent, the action bar's, redrawn on each frame.
        switch (kind) {
            case 1:
                b1_2.b((i8) payload, view, valueAnimator);
                return;
            case 0:
                b1_2.a((i8) payload, view, valueAnimator);
                return;
            default:
                ((View) view.getParent()).invalidate();
        }
    }
}
