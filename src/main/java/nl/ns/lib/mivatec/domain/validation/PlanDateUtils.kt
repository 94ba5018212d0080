/*
 * Bounds for planning with travel assistance, as Instants. A Clock parameter lets callers fix the
 * time and zone.
 */
package nl.ns.lib.mivatec.domain.validation

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime

/**
 * The dates a trip with travel assistance may be planned on: from the start of today up to the end
 * of the day two weeks ahead, in the clock's zone.
 */
object PlanDateUtils {
    private const val MAX_WEEKS_AHEAD_WITH_TRAVEL_ASSISTANCE = 2L

    /**
     * JvmOverloads also gives Java callers a version with no arguments that uses the system
     * default zone. The result is midnight at the start of today in the clock's zone.
     */
    @JvmStatic
    @JvmOverloads
    fun getMinPlanDateWithTravelAssistance(clock: Clock = Clock.systemDefaultZone()): Instant =
        LocalDate.now(clock).atStartOfDay(clock.zone).toInstant()

    /**
     * LocalTime.MAX is 23:59:59.999999999. If today is day D, the result is the last instant of
     * day D plus 14, just before the next midnight.
     */
    @JvmStatic
    @JvmOverloads
    fun getMaxPlanDateWithTravelAssistance(clock: Clock = Clock.systemDefaultZone()): Instant =
        LocalDate.now(clock)
            .plusWeeks(MAX_WEEKS_AHEAD_WITH_TRAVEL_ASSISTANCE)
            .atTime(LocalTime.MAX)
            .atZone(clock.zone)
            .toInstant()
}
