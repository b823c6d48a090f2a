/*
 * Captures a v6 owner and two strings so that one of six static v6 methods can run later with
 * them.
 */
package app.dispatch2;

import com.inmobi.media.v6;

public final class StringPairRunnable implements Runnable {
    public final int kind;
    public final v6 owner;
    public final String first;
    public final String second;

    public StringPairRunnable(v6 owner, String first, String second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Mapping: 0 calls b, 1 calls f, 2 calls d, 3 calls e and 4 calls a. Kind 5, and any value
        // outside 0 to 4, calls c.
        switch (this.kind) {
            case 0:
                // Every branch passes first and then second in that order, so swapping the
                // constructor arguments swaps them for the callee.
                String firstArg = this.first;
                String secondArg = this.second;
                v6.b(this.owner, firstArg, secondArg);
                return;
            case 1:
                String firstArg1 = this.first;
                String secondArg1 = this.second;
                v6.f(this.owner, firstArg1, secondArg1);
                return;
            case 2:
                String firstArg2 = this.first;
                String secondArg2 = this.second;
                v6.d(this.owner, firstArg2, secondArg2);
                return;
            case 3:
                String firstArg3 = this.first;
                String secondArg3 = this.second;
                v6.e(this.owner, firstArg3, secondArg3);
                return;
            case 4:
                String firstArg4 = this.first;
                String secondArg4 = this.second;
                v6.a(this.owner, firstArg4, secondArg4);
                return;
            default:
                String firstArg5 = this.first;
                String secondArg5 = this.second;
                v6.c(this.owner, firstArg5, secondArg5);
                return;
        }
    }
}
