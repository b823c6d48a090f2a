/*
 * Captures a we owner and a map so that we.b or we.a can be called with them from a posted task.
 */
package app.dispatch2;

import com.inmobi.media.we;

import java.util.Map;

public final class MapRunnable implements Runnable {
    public final int kind;
    public final we owner;
    public final Map values;

    public MapRunnable(we owner, Map values, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.values = values;
    }

    @Override
    public final void run() {
        // Kind 0 calls we.b and every other value calls we.a. The map is passed as given.
        switch (this.kind) {
            case 0:
                we.b(this.owner, this.values);
                return;
            default:
                we.a(this.owner, this.values);
                return;
        }
    }
}
