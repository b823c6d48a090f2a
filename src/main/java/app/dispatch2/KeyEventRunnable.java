/*
 * Runnable that forwards an o0_2 owner, a key-event callback, a timestamp, a flag and a Jb handler
 * to one of two o0_2.a overloads.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.KeyEvent;

import com.inmobi.media.Jb;
import com.inmobi.media.ec;
import com.inmobi.media.o0_2;

public final class KeyEventRunnable implements Runnable {
    /**
     * Typed as KeyEvent.Callback so that one field can hold either target; Activity implements
     * that interface.
     */
    public final KeyEvent.Callback callback;
    public final boolean flag;
    public final Jb handler;
    public final int kind;
    public final o0_2 owner;
    public final long timestamp;

    public KeyEventRunnable(o0_2 owner, KeyEvent.Callback callback, long timestamp, boolean flag, Jb handler, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.timestamp = timestamp;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Kind 0 casts the callback to ec and any other kind casts it to Activity; that cast picks
        // which o0_2.a overload runs.
        switch (kind) {
            case 0:
                o0_2.a(owner, (ec) callback, timestamp, flag, handler);
                return;
            default:
                o0_2.a(owner, (Activity) callback, timestamp, flag, handler);
        }
    }
}
