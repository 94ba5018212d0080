/*
 * Top-level range and coercion helpers. Each one forwards its receiver and arguments to
 * RangeFunctions, except Float.rangeTo, which goes to ComparableFunctions. Overloads for Double,
 * Float, Int, Long and generic Comparable share names, so the receiver's static type picks the
 * target.
 */
@file:JvmName("RangesKt")

package kotlin.ranges

import kotlin.random.Random

/**
 * Only coerceAtLeast is declared infix, so "x coerceAtLeast 0.0" compiles, while coerceAtMost and
 * coerceIn need call syntax. The same holds for the Float, Int and Long versions below.
 */
public infix fun Double.coerceAtLeast(minimumValue: Double): Double = RangeFunctions.coerceAtLeast(this, minimumValue)

public fun Double.coerceAtMost(maximumValue: Double): Double = RangeFunctions.coerceAtMost(this, maximumValue)

public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double = RangeFunctions.coerceIn(this, minimumValue, maximumValue)

public infix fun Int.downTo(to: Int): IntProgression = RangeFunctions.downTo(this, to)

/**
 * The explicit JVM name makes Java see this Long-valued membership check as intRangeContains
 * rather than contains. On the JVM its receiver erases to plain ClosedRange.
 */
@JvmName("intRangeContains")
public operator fun ClosedRange<Int>.contains(value: Long): Boolean = RangeFunctions.intRangeContains(this, value)

public fun IntRange.random(random: Random): Int = RangeFunctions.random(this, random)

public operator fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> = ComparableFunctions.rangeTo(this, that)

public fun IntProgression.reversed(): IntProgression = RangeFunctions.reversed(this)

public infix fun IntProgression.step(step: Int): IntProgression = RangeFunctions.step(this, step)

public infix fun Int.until(to: Int): IntRange = RangeFunctions.until(this, to)

public infix fun Float.coerceAtLeast(minimumValue: Float): Float = RangeFunctions.coerceAtLeast(this, minimumValue)

public fun Float.coerceAtMost(maximumValue: Float): Float = RangeFunctions.coerceAtMost(this, maximumValue)

public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float = RangeFunctions.coerceIn(this, minimumValue, maximumValue)

public infix fun Int.coerceAtLeast(minimumValue: Int): Int = RangeFunctions.coerceAtLeast(this, minimumValue)

public fun Int.coerceAtMost(maximumValue: Int): Int = RangeFunctions.coerceAtMost(this, maximumValue)

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int = RangeFunctions.coerceIn(this, minimumValue, maximumValue)

public infix fun Long.coerceAtLeast(minimumValue: Long): Long = RangeFunctions.coerceAtLeast(this, minimumValue)

public fun Long.coerceAtMost(maximumValue: Long): Long = RangeFunctions.coerceAtMost(this, maximumValue)

public fun Int.coerceIn(range: ClosedRange<Int>): Int = RangeFunctions.coerceIn(this, range)

public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long = RangeFunctions.coerceIn(this, minimumValue, maximumValue)

public fun Long.coerceIn(range: ClosedRange<Long>): Long = RangeFunctions.coerceIn(this, range)

/**
 * Int, Long, Double and Float receivers resolve to their own overloads above rather than this
 * generic one, since a non-generic candidate wins when both apply. For example, 5.coerceIn(0, 3)
 * binds to the Int version.
 */
public fun <T : Comparable<T>> T.coerceIn(minimumValue: T, maximumValue: T): T = RangeFunctions.coerceIn(this, minimumValue, maximumValue)

public fun <T : Comparable<T>> T.coerceIn(range: kotlin.ranges.ClosedFloatingPointRange<T>): T = RangeFunctions.coerceIn(this, range)
