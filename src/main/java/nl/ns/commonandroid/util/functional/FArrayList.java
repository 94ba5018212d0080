package nl.ns.commonandroid.util.functional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import nl.ns.commonandroid.util.Optional;
import nl.ns.component.legacy.commonandroid.util.Preconditions;

/**
 * Implementation of a functional ArrayList.
 * This class is used as a regular ArrayList but with added functional methods.
 * These methods are:
 *  <ul>
 *    <li>filter</li>
 *    <li>apply</li>
 *    <li>map (see also flatMap)</li>
 *    <li>flatMap (see also map)</li>
 *    <li>reduce (fold)</li>
 *    <li>find</li>
 *  </ul>
 *
 *
 * @param <E> Type of element that will be put in the List.
 * @see ArrayList
 */

public class FArrayList<E> extends ArrayList<E> {

    /**
     * Basic function that is used to filter a list.
     *
     * @param <E> Type of element of the list
     */
    public interface PredicateFunction<E> {
        /**
         * Implement a function to return true if this element should be filtered.
         *
         * @param element item of which it will be checked if it should be filtered.
         * @return true if element should appear in the filtered list.
         */
        boolean matches(E element);
    }

    /**
     * Basic function that is used to apply a closure on each element of a list.
     *
     * @param <E> Type of element of the list
     */
    public interface ApplyFunction<E> {
        /**
         * Apply to an element in the list.
         *
         * @param element element where the function should be applied to.
         * @return the processed element
         */
        E apply(E element);
    }

    /**
     * Basic function that is used to map the current elements of the list to a new value.
     *
     * @param <E> List type
     * <T> Return type
     */
    public interface MapFunction<E, T> {
        T map(E item);
    }

    /**
     * Basic function that is used to map (and flatten) an element to a new list of elements.
     *
     * @param <E> List type
     * <T> Return type
     */
    public interface FlatMapFunction<E, T> {
        List<T> flatMap(E item);
    }

    /**
     * Combines the accumulator with each element in list order.
     */
    public interface ReduceFunction<E> {
        E apply(E accumulator, E value);
    }


    public FArrayList() {
        super();
    }

    public FArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    public FArrayList(Collection<? extends E> data) {
        super(data);
    }

    /**
     * The array is wrapped and then copied by the ArrayList constructor, so later changes to the
     * array do not show up in this list.
     */
    public FArrayList(E[] data) {
        this(Arrays.asList(data));
    }

    /**
     * Filters a list with a given predicate function
     *
     * @param function The function the predicate function to filter with.
     * @return Returns a new instance of a FArrayList with all the matches.
     */
    public FArrayList<E> filter(PredicateFunction<E> function) {
        Preconditions.checkNotNull(function, "function is null.");
        // Capacity is sized for the worst case in which every element matches.
        FArrayList<E> filtered = new FArrayList<>(this.size());

        for (E e : this) {
            if (function.matches(e)) {
                filtered.add(e);
            }
        }

        return filtered;
    }

    /**
     * Method that can be used to find the first matching item in a list.
     * The find methods works the same as the filter, exception that it will return a {@link Optional} wrapping the found value.
     * If no value is found the {@link Optional} will be absent.
     *
     * @param predicate The {@link PredicateFunction} used for the find.
     * @return An {@link Optional} containing the first matching item.
     */
    public Optional<E> find(PredicateFunction<E> predicate) {
        Preconditions.checkNotNull(predicate, "function is null.");
        // The whole list is filtered even after a match, so the predicate runs on every element,
        // not just up to the first hit.
        FArrayList<E> filteredList = this.filter(predicate);
        // A null first match cannot be wrapped by Optional.of, so it depends on that call's
        // handling of null.
        return filteredList.isEmpty() ? Optional.absent() : Optional.of(filteredList.get(0));
    }

    /**
     * Finds the first item in a list.
     *
     * @return An absent {@link Optional} if the list is empty otherwise the {@link Optional} will contain the first item.
     */
    public Optional<E> first() {
        return isEmpty() ? Optional.absent() : Optional.of(get(0));
    }

    /**
     * Applies a function on a FArrayList.
     *
     * @param function The function to apply.
     * @return The result of the function applied to the source.
     */
    public FArrayList<E> apply(ApplyFunction<E> function) {
        Preconditions.checkNotNull(function, "function is null.");
        FArrayList<E> applied = new FArrayList<>(this.size());

        for (E e : this) {
            // Results are added even when they are null.
            applied.add(function.apply(e));
        }

        return applied;
    }

    /**
     * Maps the current items to values of different type.
     *
     * @param function The function used to map the items.
     * @param <T> The upcoming type that will be contained.
     * @return Returns a new instance of a FArrayList with mapped items.
     */
    public <T> FArrayList<T> map(MapFunction<E, T> function) {
        Preconditions.checkNotNull(function, "function is null.");
        FArrayList<T> mapped = new FArrayList<>(this.size());

        for (E e : this) {
            // Null results are kept, unlike flatMap, which skips null lists.
            mapped.add(function.map(e));
        }
        return mapped;
    }

    /**
     * Maps the current items to values of different type and adds everything into one array.
     *
     * @param function The function used to map and flatten the items.
     * @param <T> The upcoming type that will be contained.
     * @return Returns a new instance of a FArrayList with mapped items. Items mapped to null are skipped.
     */
    public <T> FArrayList<T> flatMap(FlatMapFunction<E, T> function) {
        Preconditions.checkNotNull(function, "function is null.");
        // The capacity is only a hint; the result grows past it when lists contain more than one
        // item.
        FArrayList<T> mapped = new FArrayList<>(this.size());
        for (E e : this) {
            List<T> mappedValue = function.flatMap(e);
            // A null list from the function adds nothing for that element, while an empty list has
            // the same effect.
            if (mappedValue != null) {
                mapped.addAll(mappedValue);
            }
        }
        return mapped;
    }

    /**
     * The init value is the first accumulator, so the result is f(...f(f(init, e0), e1)..., en).
     */
    public E reduce(ReduceFunction<E> function, E init) {
        Preconditions.checkNotNull(function, "function is null.");
        // Empty lists are rejected even though init alone could be returned.
        if (isEmpty()) {
            throw new IllegalArgumentException("Cannot reduce an empty list.");
        }

        E accumulator = init;
        for (E e : this) {
            accumulator = function.apply(accumulator, e);
        }

        return accumulator;
    }

    @Override
    public FArrayList<E> subList(int fromIndex, int toIndex) {
        // The result is copied into a new list, so unlike ArrayList.subList, later changes to it
        // do not write through to this list.
        return new FArrayList<E>(super.subList(fromIndex, toIndex));
    }

}
