package app.dispatch2;

import com.inmobi.media.O4;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

/**
 * Pairs an owner with a long so that a task can later call O4.a or MRAIDPresenter.b, depending on
 * kind.
 */
public final class LongRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final long timestamp;

    public LongRunnable(Object owner, long timestamp, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Kind 0 expects an O4 owner. Any other value expects an MRAIDPresenter, and a wrong owner
        // type fails at the cast when run executes.
        switch (this.kind) {
            case 0:
                O4.a((O4) this.owner, this.timestamp);
                return;
            default:
                MRAIDPresenter.b((MRAIDPresenter) this.owner, this.timestamp);
                return;
        }
    }
}
