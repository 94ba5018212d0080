/*
 * Checks whether two date-times share year and day-of-year, ignoring time.
 */
package nl.ns.feature.planner.advice.utils

import java.time.LocalDateTime

fun LocalDateTime.isSameDayAs(other: LocalDateTime): Boolean {
    return this.dayOfYear == other.dayOfYear && this.year == other.year
}
