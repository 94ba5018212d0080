/*
 * An immutable pair of two values, with value equality over both slots. The generic types only
 * steer the getters' casts and play no part in equals or hashCode, which agree with each other.
 */
package nl.ns.android.commonandroid.util.functional;

import java.util.Objects;

public class Tuple<T, E> {

    private final Object first;
    private final Object second;

    public Tuple(T one, E two) {
        first = one;
        second = two;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Tuple)) {
            return false;
        }

        Tuple tuple = (Tuple) o;

        // True only when both slots match under Objects.equals, so a null matches only a null.
        return !(!Objects.equals(first, tuple.getValue1()) || !Objects.equals(second, tuple.getValue2()));
    }

    public T getValue1() {
        return (T) first;
    }

    public E getValue2() {
        return (E) second;
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
