package nl.ns.commonandroid.util;

/**
 * Same a guava's Supplier
 */
public interface Supplier<T> {
    /**
     * Returns a value each time it is called.
     */
    T get();
}
