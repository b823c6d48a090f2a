/*
 * Wraps an activity result callback so that, before forwarding a result, it tags the given view
 * with TRUE under R.id.attached_view. Both mode values take the same path.
 */
package app.gallery;

import android.view.View;
import androidx.activity.result.ActivityResultCallback;
import com.mimevan.editor.gif.R;

public final class ViewTagCallback<O> implements ActivityResultCallback<O> {

    public final int mode;
    public final ActivityResultCallback<O> delegate;
    public final View view;

    /**
     * The view may be null, in which case only the delegate is called.
     */
    public ViewTagCallback(View view, ActivityResultCallback<O> delegate, int mode) {
        this.mode = mode;
        this.view = view;
        this.delegate = delegate;
    }

    @Override
    public final void onActivityResult(O result) {
        switch (mode) {
            case 0: {
                View target = view;
                // Setting the tag before delegating means the delegate already sees the view
                // marked.
                if (target != null) {
                    target.setTag(R.id.attached_view, Boolean.TRUE);
                }
                delegate.onActivityResult(result);
                break;
            }
            default: {
                View target = view;
                if (target != null) {
                    target.setTag(R.id.attached_view, Boolean.TRUE);
                }
                delegate.onActivityResult(result);
                break;
            }
        }
    }
}
