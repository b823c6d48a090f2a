/*
 * Captures an owner, a boolean and a kind, then on run passes the boolean to one of four static
 * methods from different classes.
 */
package app.dispatch2;

import android.content.Context;

import com.applovin.impl.y3_2;
import com.inmobi.media.V8;
import com.inmobi.media.ab;
import com.inmobi.media.t4_2;

public final class BooleanRunnable implements Runnable {
    public final int kind;
    /**
     * Typed as Object because each branch expects a different class: V8, Context, t4_2 or y3_2.
     */
    public final Object owner;
    public final boolean flag;

    public BooleanRunnable(Object owner, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The owner is cast only here, so a kind that does not match the owner's real class throws
        // ClassCastException when the task runs, not when it is built.
        switch (this.kind) {
            case 0:
                V8.B((V8) this.owner, this.flag);
                return;
            case 1:
                ab.a((Context) this.owner, this.flag);
                return;
            case 2:
                // On this path the middle argument of t4_2.a is always null.
                t4_2.a((t4_2) this.owner, null, this.flag);
                return;
            default:
                y3_2.j((y3_2) this.owner, this.flag);
                return;
        }
    }
}
