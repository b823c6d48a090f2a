/*
 * Supplies threads for an executor by delegating newThread to one of three static factories chosen
 * by kind. Only the kind is stored.
 */
package app.dispatch2;

import com.applovin.impl.communicator.MessagingServiceImpl;
import com.inmobi.media.O4;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryDispatcher implements ThreadFactory {
    public final int kind;

    public ThreadFactoryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Each branch returns whatever thread its callee builds for the runnable. Kinds 0 and 1
        // use O4, and any other value uses MessagingServiceImpl.
        switch (this.kind) {
            case 0:
                return O4.a(runnable);
            case 1:
                return O4.b(runnable);
            default:
                return MessagingServiceImpl.e(runnable);
        }
    }
}
