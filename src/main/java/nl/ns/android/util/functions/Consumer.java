package nl.ns.android.util.functions;

/**
 * Takes one value and returns nothing.
 */
public interface Consumer<T> {
    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept(T t);
}
