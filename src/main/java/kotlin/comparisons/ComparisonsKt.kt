/*
 * Top-level comparison helpers, each delegating directly to ComparisonFunctions or
 * ComparableFunctions. The JVM name ComparisonsKt fixes the static class that Java callers use.
 */
@file:JvmName("ComparisonsKt")

package kotlin.comparisons

import java.util.Comparator

public fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> = ComparisonFunctions.compareBy(*selectors)

public fun <T : Comparable<T>> compareValues(a: T?, b: T?): Int = ComparisonFunctions.compareValues(a, b)

public fun <T : Comparable<T>> maxOf(a: T, b: T): T = ComparableFunctions.maxOf(a, b)

/**
 * The vararg array is re-spread with *, so the delegate receives a first and then the same
 * elements as separate vararg arguments.
 */
public fun maxOf(a: Float, vararg other: Float): Float = ComparableFunctions.maxOf(a, *other)

public fun minOf(a: Float, vararg other: Float): Float = ComparableFunctions.minOf(a, *other)

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = ComparisonFunctions.naturalOrder()

public fun <T> Comparator<T>.nullsLast(): Comparator<T?> = ComparisonFunctions.nullsLast(this)

public fun <T : Comparable<T>> reverseOrder(): Comparator<T> = ComparisonFunctions.reverseOrder()
