/*
 * Runs one of three static v6 methods on a stored owner as a task.
 */
package app.dispatch2;

import com.inmobi.media.v6;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final v6 owner;

    public ViewRunnable(v6 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 calls v6.a and kind 1 calls v6.b. Kind 2, or any other value, calls v6.c.
        switch (this.kind) {
            case 0:
                v6.a(this.owner);
                return;
            case 1:
                v6.b(this.owner);
                return;
            default:
                v6.c(this.owner);
                return;
        }
    }
}
