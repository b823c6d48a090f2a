/*
 * Size-bounded cache that evicts the least recently used entries. Each value is wrapped in a
 * CacheEntry with the size from getSize. put adds that size to currentSize, then trimToSize drops
 * head entries until the total fits maxSize and passes each to onItemEvicted.
 */
package app.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
    public long currentSize;
    /**
     * The true flag orders entries by access, so get moves a key to the tail and the head holds
     * the least recently used entry.
     */
    public final LinkedHashMap cache = new LinkedHashMap(100, 0.75f, true);
    public final long maxSize;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public final synchronized Object get(Object key) {
        CacheEntry entry = (CacheEntry) cache.get(key);
        return entry != null ? entry.value : null;
    }

    public int getSize(Object item) {
        return 1;
    }

    public void onItemEvicted(Object key, Object item) {
    }

    public final synchronized Object put(Object key, Object item) {
        int size = getSize(item);
        // An item whose size reaches maxSize is never stored and goes straight to onItemEvicted.
        // With maxSize 3 and the default size of 1, a fourth put raises currentSize to 4, and
        // trimming then removes the oldest entry.
        if (((long) size) < maxSize) {
            long previousSize;
            if (item != null) {
                previousSize = currentSize;
                currentSize = ((long) size) + previousSize;
            }
            CacheEntry cacheEntry = (CacheEntry) cache.put(key, item == null ? null : new CacheEntry(item, size));
            if (cacheEntry != null) {
                this.currentSize -= (long) cacheEntry.size;
                if (!cacheEntry.value.equals(item)) {
                    onItemEvicted(key, cacheEntry.value);
                }
            }
            trimToSize(maxSize);
            return cacheEntry != null ? cacheEntry.value : null;
        } else {
            onItemEvicted(key, item);
            return null;
        }
    }

    public final synchronized void trimToSize(long targetSize) {
        while (currentSize > targetSize) {
            Iterator it = cache.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            CacheEntry cacheEntry = (CacheEntry) entry.getValue();
            this.currentSize -= (long) cacheEntry.size;
            Object key = entry.getKey();
            it.remove();
            onItemEvicted(key, cacheEntry.value);
        }
    }
}
