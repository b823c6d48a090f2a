// Stand-in for WorkManager's Data (a worker's input, key to value); WorkManager is left out.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public final class Data {
    private final Map<String, Object> values = new HashMap<>();

    public String getString(String key) {
        // Nothing fills this map, so the result is always null.
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
