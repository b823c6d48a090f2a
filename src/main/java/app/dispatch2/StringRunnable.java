package app.dispatch2;

import com.inmobi.media.v6;

/**
 * Holds a v6 owner and one string so that a task can call v6.a, v6.b or v6.c with them.
 */
public final class StringRunnable implements Runnable {
    public final int kind;
    public final v6 owner;
    public final String text;

    public StringRunnable(v6 owner, String text, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        // Kind 0 calls a and kind 1 calls b. Kind 2, or any other value, calls c.
        switch (this.kind) {
            case 0:
                v6.a(this.owner, this.text);
                return;
            case 1:
                v6.b(this.owner, this.text);
                return;
            default:
                v6.c(this.owner, this.text);
                return;
        }
    }
}
