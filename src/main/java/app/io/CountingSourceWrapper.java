/*
 * Wraps a source handed out for an EntryPool entry. On first close it decrements that entry's
 * openSources under the pool's lock and removes the entry once the count reaches 0 while
 * pendingRemoval is set.
 */
package app.io;

import L4.c_2;
import L4.l_2;

import java.io.IOException;

public final class CountingSourceWrapper extends l_2 {
    public boolean closed;
    public final PoolEntry entry;
    public final EntryPool owner;

    public CountingSourceWrapper(c_2 source, EntryPool owner, PoolEntry entry) {
        super(source);
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // super.close runs on every call, but the closed flag lets the count drop only once per
        // wrapper.
        if (this.closed) {
            return;
        }
        this.closed = true;
        EntryPool pool = this.owner;
        PoolEntry poolEntry = this.entry;
        synchronized (pool) {
            int remaining = poolEntry.openSources - 1;
            poolEntry.openSources = remaining;
            if (remaining == 0 && poolEntry.pendingRemoval) {
                pool.remove(poolEntry);
            }
        }
    }
}
