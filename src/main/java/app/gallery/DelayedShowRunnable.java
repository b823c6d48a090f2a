/*
 * Runs a delayed step for a DelayedProgressController, changing the controller's flags directly
 * before dismissing or showing its dialog.
 */
package app.gallery;

/**
 * Mode 0 runs the delayed hide and any other mode runs the delayed show.
 */
public final class DelayedShowRunnable implements Runnable {

    public final int mode;
    public final DelayedProgressController host;

    public DelayedShowRunnable(DelayedProgressController controller, int mode) {
        this.mode = mode;
        this.host = controller;
    }

    @Override
    public final void run() {
        DelayedProgressController controller = host;
        switch (mode) {
            case 0: {
                controller.postedHide = false;
                // Resetting the start time lets a later hide() dismiss at once instead of waiting
                // again.
                controller.showStartTime = -1L;
                DialogUtils.logDebug("DelayedShow", "delayedHide");
                controller.hideDialog();
                break;
            }
            default: {
                controller.postedShow = false;
                DialogUtils.logDebug("DelayedShow", "delayedShow dismissed=" + controller.dismissed);
                // A hide() that ran before this show fires sets dismissed, so the dialog is never
                // shown after that.
                if (!controller.dismissed) {
                    // hide() measures its 500 ms minimum from the time recorded here.
                    controller.showStartTime = System.currentTimeMillis();
                    DialogUtils.logDebug("DelayedShow", "showHost");
                    controller.dialog.show();
                }
                break;
            }
        }
    }
}
