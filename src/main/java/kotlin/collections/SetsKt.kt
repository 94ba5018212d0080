/*
 * Top-level set helpers, each forwarding its arguments unchanged to SetBuilders, SetFactories or
 * SetOperations. The file-level JVM name makes Java callers see them as static methods of SetsKt.
 */
@file:JvmName("SetsKt")

package kotlin.collections

import java.util.TreeSet

public fun <T> build(builder: MutableSet<T>): Set<T> = SetBuilders.build(builder)

public fun <T> createSetBuilder(): MutableSet<T> = SetBuilders.createSetBuilder()

public fun <T> emptySet(): Set<T> = SetFactories.emptySet()

public infix operator fun <T> Set<T>.minus(element: T): Set<T> = SetOperations.minus(this, element)

public fun <T> mutableSetOf(vararg elements: T): MutableSet<T> = SetFactories.mutableSetOf(*elements)

public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> = SetOperations.plus(this, elements)

/**
 * A one-argument call binds here rather than to the vararg overload, because the non-vararg
 * candidate is more specific. So single-element sets come from SetBuilders, while multi-element
 * calls go to SetFactories.
 */
public fun <T> setOf(element: T): Set<T> = SetBuilders.setOf(element)

public fun <T> sortedSetOf(vararg elements: T): TreeSet<T> = SetBuilders.sortedSetOf(*elements)

public fun <T> createSetBuilder(capacity: Int): MutableSet<T> = SetBuilders.createSetBuilder(capacity)

public operator fun <T> Set<T>.plus(element: T): Set<T> = SetOperations.plus(this, element)

public fun <T> setOf(vararg elements: T): Set<T> = SetFactories.setOf(*elements)
