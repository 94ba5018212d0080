package nl.ns.commonandroid.util.formatting;

/**
 * Interface for classes that format classes of type T
 */
public interface Formatter<T> {

    /**
     * Turns the object into its display string.
     */
    String format(T object);
}
