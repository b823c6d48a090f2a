package app.util;

import app.shared.IndexedHandler;

public abstract class Preconditions {
    public static final IndexedHandler smallPool = new IndexedHandler(3);
    public static final IndexedHandler largePool = new IndexedHandler(4);

    /**
     * Takes the message first and the condition second.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object value) {
        // Null values get a fixed default message.
        checkNotNullWithMessage(value, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
