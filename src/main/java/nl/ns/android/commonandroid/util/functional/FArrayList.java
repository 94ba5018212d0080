/*
 * ArrayList with functional helpers that take the nested single-method callbacks, so callers can
 * pass lambdas. filter, map, apply and flatMap walk the list in index order and return a new
 * FArrayList, leaving this list unchanged. find and first return an Optional, and reduce folds the
 * list into one value. subList returns a copy instead of a view.
 */
package nl.ns.android.commonandroid.util.functional;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import nl.ns.component.legacy.commonandroid.util.Preconditions;

public class FArrayList<E> extends ArrayList<E> {

    public interface FlatMapFunction<E, T> {
        List<T> flatMap(E item);
    }

    public interface ApplyFunction<E> {
        E apply(E item);
    }

    public interface MapFunction<E, T> {
        T map(E item);
    }

    public interface PredicateFunction<E> {
        boolean matches(E item);
    }

    public interface ReduceFunction<E> {
        E apply(E sum, E element);
    }

    public FArrayList() {
        super();
    }

    public FArrayList(Collection<? extends E> collection) {
        super(collection);
    }

    /**
     * Arrays.asList wraps the array and the ArrayList constructor copies it, so later writes to
     * the array do not reach this list.
     */
    public FArrayList(E[] values) {
        this(Arrays.asList(values));
    }

    public FArrayList(int capacity) {
        super(capacity);
    }

    public FArrayList<E> filter(PredicateFunction<E> function) {
        Preconditions.checkNotNull(function, "function is null.");

        // Capacity is sized for the case where every element matches.
        FArrayList<E> out = new FArrayList<>(this.size());
        for (E element : this) {
            if (function.matches(element)) {
                out.add(element);
            }
        }

        return out;
    }

    /**
     * Runs the predicate on every element without stopping at the first match, then returns the
     * earliest match.
     */
    public Optional<E> find(PredicateFunction<E> function) {
        Preconditions.checkNotNull(function, "function is null.");

        FArrayList<E> out = filter(function);

        return out.isEmpty()
                ? Optional.empty()
                : Optional.of(out.get(0));
    }

    /**
     * Optional.of throws NullPointerException when the chosen element is null; find behaves the
     * same way.
     */
    public Optional<E> first() {
        return !this.isEmpty() ?
                Optional.of(this.get(0)) :
                Optional.empty();
    }

    public <T> FArrayList<T> flatMap(FlatMapFunction<E, T> function) {
        Preconditions.checkNotNull(function, "function is null.");

        FArrayList<T> out = new FArrayList<>(this.size());
        for (E element : this) {
            List<T> elements = function.flatMap(element);
            // A null result is skipped, so an element can produce no output. The capacity is only
            // a starting size, since the output may grow past it.
            if (elements != null) out.addAll(elements);
        }

        return out;
    }

    public <T> FArrayList<T> map(MapFunction<E, T> function) {
        Preconditions.checkNotNull(function, "function is null.");

        FArrayList<T> out = new FArrayList<>(this.size());
        for (E element : this) {
            T elem = function.map(element);
            out.add(elem);
        }

        return out;
    }

    /**
     * Like map but keeps the element type; the results go into a new list and this one is not
     * changed.
     */
    public FArrayList<E> apply(ApplyFunction<E> function) {
        Preconditions.checkNotNull(function, "function is null.");

        FArrayList<E> out = new FArrayList<>(this.size());
        for (E element : this) {
            E elem = function.apply(element);
            out.add(elem);
        }

        return out;
    }

    public E reduce(ReduceFunction<E> function, E initial) {
        Preconditions.checkNotNull(function, "function is null.");

        // An empty list throws even though an initial value is given.
        if (this.isEmpty()) {
            throw new IllegalArgumentException("Cannot reduce an empty list.");
        }

        // initial is the first accumulator: summing [1, 2, 3] from 0 computes ((0+1)+2)+3 = 6.
        E result = initial;

        for (E element : this) {
            result = function.apply(result, element);
        }

        return result;
    }

    /**
     * ArrayList.subList returns a view; this copies that range, so changes to the result do not
     * write back to this list. Invalid bounds throw as in ArrayList.subList.
     */
    @Override
    public FArrayList<E> subList(int fromIndex, int toIndex) {
        return new FArrayList<>(super.subList(fromIndex, toIndex));
    }
}
