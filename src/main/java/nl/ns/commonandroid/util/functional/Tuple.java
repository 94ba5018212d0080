package nl.ns.commonandroid.util.functional;

import nl.ns.commonandroid.util.Objects;

/**
 * <p>
 * Data structure for handling a tuple of two, potentially different data types.
 * </p>
 *
 * @param <T> Type of the first value.
 * @param <E> Type of the second value.
 */
public class Tuple<T, E> {

    private final T value1;
    private final E value2;

    /**
     * <p>
     * Create a tuple from a set of data.
     * </p>
     *
     * @param value1 First value.
     * @param value2 Second value.
     */
    public Tuple(final T value1, final E value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        // Null and objects of other types are never equal to a tuple.
        if (!(object instanceof Tuple)) {
            return false;
        }
        return Objects.equal(value1, ((Tuple) object).getValue1())
                && Objects.equal(value2, ((Tuple) object).getValue2());

    }

    public T getValue1() {
        return value1;
    }

    public E getValue2() {
        return value2;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal tuples get equal hash codes.
        return Objects.hashCode(value1, value2);
    }
}
