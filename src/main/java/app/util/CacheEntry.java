/*
 * Immutable pair of a cached value and the size LruCache charged for it.
 */
package app.util;

public final class CacheEntry {
    public final Object value;
    public final int size;

    public CacheEntry(Object value, int size) {
        this.value = value;
        this.size = size;
    }
}
