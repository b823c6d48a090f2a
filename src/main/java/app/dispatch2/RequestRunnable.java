/*
 * Binds a z5 request to an Ib listener so that s_2.b or s_2.d can be run later with both.
 */
package app.dispatch2;

import com.inmobi.media.Ib;
import com.inmobi.media.z5;

public final class RequestRunnable implements Runnable {
    public final int kind;
    public final z5 request;
    public final Ib listener;

    public RequestRunnable(z5 request, Ib listener, int kind) {
        this.kind = kind;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Kind 0 calls s_2.b. Every other value, such as 1 or 7, calls s_2.d.
        switch (this.kind) {
            case 0:
                com.inmobi.media.s_2.b(this.request, this.listener);
                return;
            default:
                com.inmobi.media.s_2.d(this.request, this.listener);
                return;
        }
    }
}
