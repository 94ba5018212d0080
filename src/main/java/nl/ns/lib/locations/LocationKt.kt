/*
 * Gives Location a tolerance check for comparing coordinates within 1e-6.
 */
@file:JvmName("LocationKt")

package nl.ns.lib.locations

import kotlin.math.abs

internal fun Double.approximatelyEqual(other: Double): Boolean {
    return abs(this - other) < 1e-6
}
