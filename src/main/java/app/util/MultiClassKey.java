/*
 * Hash key built from two required classes and an optional third. equals requires the exact same
 * key class and compares third null-safely, while first and second must be non-null.
 */
package app.util;

public final class MultiClassKey {
    /**
     * The fields are public and mutable, so changing one while the key sits in a hash map changes
     * its hashCode and strands the entry.
     */
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public MultiClassKey() {}

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || MultiClassKey.class != object.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) object;
        return first.equals(multiClassKey.first)
                && second.equals(multiClassKey.second)
                && java.util.Objects.equals(third, multiClassKey.third);
    }

    public final int hashCode() {
        return (((first.hashCode() * 31) + second.hashCode()) * 31)
                + (third != null ? third.hashCode() : 0);
    }

    public final String toString() {
        return "MultiClassKey{first=" + first + ", second=" + second + '}';
    }
}
