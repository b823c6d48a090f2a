package app.util;

/**
 * Hex digits for turning hash bytes into text; RecyclableInputStream reads CHARS to have this class
 * initialised first.
 */
final class HashUtils {
    /**
     * Indexed by a nibble 0..15, e.g. byte 0x3f gives '3' then 'f'.
     */
    static final char[] CHARS = "0123456789abcdef".toCharArray();

    private HashUtils() {
    }
}
