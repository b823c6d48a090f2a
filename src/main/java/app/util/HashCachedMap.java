/*
 * ArrayMap that caches its hash code and clears the cache in each overridden mutator, so the next
 * hashCode call recomputes it.
 */
package app.util;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachedMap extends ArrayMap {
    public int hash;

    @Override
    public final void clear() {
        hash = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed, so a map whose real hash is zero, such as an empty one,
        // recomputes it on every call.
        if (hash == 0) {
            hash = super.hashCode();
        }
        return hash;
    }

    @Override
    public final void putAll(SimpleArrayMap map) {
        hash = 0;
        super.putAll(map);
    }

    @Override
    public final Object removeAt(int index) {
        hash = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object v) {
        hash = 0;
        return super.setValueAt(index, v);
    }

    @Override
    public final Object put(Object k, Object v) {
        hash = 0;
        return super.put(k, v);
    }
}
