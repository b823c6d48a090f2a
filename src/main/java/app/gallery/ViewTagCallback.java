package app.gallery;

import android.view.View;
import com.mimevan.editor.gif.R;

/**
 * Marks the view's attached_view tag as true, then passes the result on. Both modes behave the
 * same way.
 */
public final class ViewTagCallback implements callbacks.ResultCallback {

    public final int mode;
    public final callbacks.ResultCallback delegate;
    public final View view;

    public ViewTagCallback(View view, callbacks.ResultCallback delegate, int mode) {
        this.mode = mode;
        this.view = view;
        this.delegate = delegate;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0: {
                View target = view;
                // A null view is allowed; the result is still forwarded to the delegate.
                if (target != null) {
                    target.setTag(R.id.attached_view, Boolean.TRUE);
                }
                delegate.onResult(result);
                break;
            }
            default: {
                View target = view;
                if (target != null) {
                    target.setTag(R.id.attached_view, Boolean.TRUE);
                }
                delegate.onResult(result);
                break;
            }
        }
    }
}
