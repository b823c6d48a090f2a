/*
 * A progress dialog with a fixed message that neither the back key nor outside touches can cancel.
 * It skips showing when its activity is no longer alive.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class DelayedProgressDialog extends ProgressDialog {

    public final FragmentActivity activity;
    public final String message;

    public DelayedProgressDialog(FragmentActivity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message is applied in onCreate, so it is set when the dialog is first created.
        setMessage(message);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public final void show() {
        boolean alive = DialogUtils.isActivityAlive(activity);
        if (alive) {
            super.show();
        }
    }
}
