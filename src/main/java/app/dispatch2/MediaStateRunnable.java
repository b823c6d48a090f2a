/*
 * Runs one of five static M1_2 methods on a stored owner, selected by kind, as a task.
 */
package app.dispatch2;

import com.inmobi.media.M1_2;

public final class MediaStateRunnable implements Runnable {
    public final int kind;
    public final M1_2 owner;

    public MediaStateRunnable(M1_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mapping: 0 calls c, 1 calls g, 2 calls d and 3 calls f. Kind 4, and any value outside 0
        // to 3, calls e.
        switch (this.kind) {
            case 0:
                M1_2.c(this.owner);
                return;
            case 1:
                M1_2.g(this.owner);
                return;
            case 2:
                M1_2.d(this.owner);
                return;
            case 3:
                M1_2.f(this.owner);
                return;
            default:
                M1_2.e(this.owner);
                return;
        }
    }
}
