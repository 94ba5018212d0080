/*
 * Tells whether a date-time lies within precision either side of the clock's current time.
 */
package nl.ns.component.planner.options

import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime

fun LocalDateTime.isNow(precision: Duration = Duration.ofMinutes(1), clock: Clock = Clock.systemDefaultZone()): Boolean {
    val now = LocalDateTime.now(clock)
    // The bounds are exclusive, so exactly one minute away gives false.
    return isAfter(now.minus(precision)) && isBefore(now.plus(precision))
}
