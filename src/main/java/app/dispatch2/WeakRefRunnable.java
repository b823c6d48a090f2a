/*
 * Holds only a WeakReference and hands it to D8.b or D8.a when run, so the task does not keep the
 * referent from being collected.
 */
package app.dispatch2;

import com.inmobi.media.D8;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable implements Runnable {
    public final int kind;
    public final WeakReference reference;

    public WeakRefRunnable(int kind, WeakReference reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // The reference is passed as is. Its referent may already be cleared by the time run
        // executes.
        switch (this.kind) {
            case 0:
                D8.b(this.reference);
                return;
            default:
                D8.a(this.reference);
                return;
        }
    }
}
