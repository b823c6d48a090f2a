/*
 * Lifecycle observer that tags the given view with FALSE under R.id.attached_view on ON_STOP and
 * unregisters the activity result launcher on ON_DESTROY. Every other event is ignored, and both
 * mode values behave the same. It writes the same tag that ViewTagCallback sets to TRUE, so the
 * tag's latest value shows whether a stop or a result came last.
 */
package app.gallery;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;
import com.mimevan.editor.gif.R;

public final class ViewTagLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {

    public final int mode;
    public final View view;
    public final ActivityResultLauncher callback;

    /**
     * The launcher is held only so it can be unregistered.
     */
    public ViewTagLifecycleObserver(View view, ActivityResultLauncher callback, int mode) {
        this.mode = mode;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        switch (mode) {
            case 0: {
                switch (event) {
                    case ON_STOP: {
                        View target = view;
                        if (target != null) {
                            // A null view leaves nothing to tag, and the launcher stays registered
                            // until ON_DESTROY.
                            target.setTag(R.id.attached_view, Boolean.FALSE);
                            return;
                        }
                        return;
                    }
                    case ON_DESTROY: {
                        // Unregistering on destroy ties the launcher's lifetime to this owner.
                        callback.unregister();
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            default: {
                switch (event) {
                    case ON_STOP: {
                        View target = view;
                        if (target != null) {
                            target.setTag(R.id.attached_view, Boolean.FALSE);
                            return;
                        }
                        return;
                    }
                    case ON_DESTROY: {
                        callback.unregister();
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
        }
    }
}
