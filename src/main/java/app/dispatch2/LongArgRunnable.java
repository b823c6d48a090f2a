/*
 * Carries an owner, a second object and a long so that a queued task can call r_2.a or w4_2.a with
 * them.
 */
package app.dispatch2;

import android.content.Context;

import com.applovin.impl.w4_2;
import com.inmobi.media.z5;

public final class LongArgRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    /**
     * Holds a Context for kind 0 but a Thread for any other kind, despite its name.
     */
    public final Object context;
    public final long timestamp;

    public LongArgRunnable(Object owner, Object context, long timestamp, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Kind 0 casts to z5 and Context, while every other kind casts to w4_2 and Thread. The
        // long passes through unchanged in both cases.
        switch (this.kind) {
            case 0:
                com.inmobi.media.r_2.a((z5) this.owner, (Context) this.context, this.timestamp);
                return;
            default:
                w4_2.a((w4_2) this.owner, (Thread) this.context, this.timestamp);
                return;
        }
    }
}
