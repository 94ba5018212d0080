/*
 * Models one departure of a trip, with planned times and optional actual times for departure and
 * arrival. The delays, the effective departure time and the countdown are all derived from these
 * times. When an actual time is null they fall back to the planned time or to zero. It can nest
 * further departures of its own type and is one row kind of the departure list.
 */
package nl.ns.lib.departures.domain.btm

import java.time.Duration
import java.time.ZonedDateTime
import java.io.Serializable

data class BtmDepartureTime(
    val realtimeTripId: String,
    val agency: String? = null,
    val routeShortName: String? = null,
    val routeId: String? = null,
    val color: String? = null,
    val url: String? = null,
    val direction: BtmDepartureTimeDirection? = null,
    val headsign: String,
    val type: BtmRouteType,
    val plannedDeparture: ZonedDateTime,
    val actualDeparture: ZonedDateTime? = null,
    val plannedArrival: ZonedDateTime,
    val actualArrival: ZonedDateTime? = null,
    val secondaryDepartureTimes: List<BtmDepartureTime>? = mutableListOf(),
    val stop: BtmStop? = null,
) : Serializable, BtmDepartureTimeType {
    /**
     * Actual minus planned, so an early departure gives a negative value; with no actual time the
     * delay is zero.
     */
    val departureDelay: Duration
        get() = actualDeparture?.let { Duration.between(plannedDeparture, it) } ?: Duration.ZERO

    val arrivalDelay: Duration
        get() = actualArrival?.let { Duration.between(plannedArrival, it) } ?: Duration.ZERO

    val actualOrPlannedDeparture: ZonedDateTime
        get() = actualDeparture ?: plannedDeparture

    /**
     * Return the number of minutes till this departure occurs. Negative values are
     * treated as departure now.
     */
    fun getTimeTillDepartureInMinutes(now: ZonedDateTime?): Int {
        // Without a reference time the result is 0, the same as departing now.
        return if (now == null) {
            0
        } else {
            // toMinutes truncates toward zero, so 90 seconds gives 1 and minus 30 seconds gives 0.
            val minutesTillDeparture = Duration.between(now, actualOrPlannedDeparture).toMinutes()
            if (minutesTillDeparture > 0L) {
                minutesTillDeparture.toInt()
            } else {
                0
            }
        }
    }

    /**
     * Only positive delays count, so an early vehicle has no delay; Duration.seconds drops
     * sub-second parts, so a 500 ms delay is not counted.
     */
    fun hasDelay(): Boolean = (departureDelay.seconds > 0) || (arrivalDelay.seconds > 0)
}
