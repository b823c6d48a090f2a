/*
 * Adapts an OutputListCallback to View.OnClickListener: each click passes the clicked view to the
 * callback's invoke, whatever mode was given at construction.
 */
package app.gif;

import android.view.View;

import app.billing.OutputListCallback;

public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final OutputListCallback callback;

    public ClickDispatcher(OutputListCallback outputListCallback, int mode) {
        this.mode = mode;
        callback = outputListCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                callback.invoke(view);
                break;
            default:
                callback.invoke(view);
                break;
        }
    }
}
