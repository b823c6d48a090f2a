/*
 * Shows a progress dialog only once a pending show runs, and keeps it visible for at least 500 ms
 * after that. hide() cancels any pending show, then either dismisses at once or schedules a
 * delayed dismissal through hideRunnable. Both runnables read and write this object's flags.
 */
package app.gallery;

import android.view.Window;

public final class DelayedProgressController {

    public final DelayedProgressDialog dialog;
    public final long delayMillis;
    public final DelayedShowRunnable hideRunnable;
    /**
     * -1 means no show has been recorded since creation or since the last delayed hide.
     */
    public long showStartTime;
    public boolean postedHide;
    public final DelayedShowRunnable showRunnable;
    public boolean postedShow;
    public boolean dismissed;

    public DelayedProgressController(DelayedProgressDialog dialog, long delayMillis) {
        this.dialog = dialog;
        this.delayMillis = delayMillis;
        this.showStartTime = -1L;
        this.hideRunnable = new DelayedShowRunnable(this, 0);
        this.showRunnable = new DelayedShowRunnable(this, 1);

        // The window's existing callback is wrapped, not replaced. Without a window nothing is
        // wrapped.
        Window window = dialog.getWindow();
        if (window != null) {
            Window.Callback originalCallback = window.getCallback();
            window.setCallback(new DelayedShowWindowCallback(originalCallback, this));
        }
    }

    /**
     * Only the first call acts. Example: the dialog is shown at 1000 ms and hide is called at 1200
     * ms, so elapsed is 200 and the dismissal is posted 300 ms later.
     */
    public final synchronized void hide() {
        if (dismissed) {
            return;
        }
        DialogUtils.logDebug("DelayedShow", "hide()");
        dismissed = true;
        // Cancels the pending show.
        MainThreadHandler.removeCallbacks(showRunnable);
        postedShow = false;

        // A dialog that is already showing stays visible for at least 500 ms.
        long elapsed = System.currentTimeMillis() - showStartTime;
        boolean shouldHide = elapsed >= 500L || showStartTime == -1L;
        DialogUtils.logDebug("DelayedShow", "hide() shouldHide=" + shouldHide +
                " diff=" + elapsed + " postedHide=" + postedHide);

        if (shouldHide) {
            hideDialog();
        } else if (!postedHide) {
            MainThreadHandler.postDelayed(hideRunnable, 500L - elapsed);
            postedHide = true;
        }
    }

    public final void hideDialog() {
        DialogUtils.logDebug("DelayedShow", "hideHost");
        dialog.dismiss();
    }
}
