/*
 * Adapts the W0.q_2 callback to two ub handlers, binding a fixed owner and pb config so that each
 * callback also receives them.
 */
package app.dispatch2;

import com.inmobi.media.pb;
import com.inmobi.media.ub;

import java.util.List;

public final class ListCallbackDispatcher implements W0.q_2 {
    public final int kind;
    public final ub owner;
    public final pb config;

    public ListCallbackDispatcher(ub owner, pb config, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
    }

    /**
     * Receives a W0.h result and a raw List. Both are passed on unchanged, together with owner and
     * config, to ub.a for kind 0 or ub.b for any other kind.
     */
    @Override
    public final void g(W0.h billingResult, List list) {
        switch (this.kind) {
            case 0:
                ub.a(this.owner, this.config, billingResult, list);
                return;
            default:
                ub.b(this.owner, this.config, billingResult, list);
                return;
        }
    }
}
