/*
 * Describes one connecting stop of a journey, with arrival and departure timing, and decides
 * whether the customer has gone past it. hasBeenPassed takes the departure node, or the arrival
 * node if there is no departure. It then asks that node whether a moment five minutes before now
 * lies after the node's time. The node uses its realtime time when one is known and otherwise its
 * planned time. The clock is a parameter, so the result can be checked against a fixed moment.
 */
package nl.ns.core.travelplanner.domain.model

import java.time.Clock
import java.time.ZoneId
import java.time.Duration
import java.time.ZonedDateTime

/**
 * A grace period: a leg still counts as current until five minutes after its time.
 */
internal val IS_LEG_PASSED_MARGIN: Duration = Duration.ofMinutes(5)

/**
 * A component of a [journey][Journey] that takes a customer from a specific start to end [stop location][name].
 * @param name The name of this journey leg's connecting stop location.
 * @param uicCode The UIC code of this journey leg's connecting stop location, if applicable.
 * @param stopType Determines the type of [name] at this journey leg's connecting stop location.
 * @param arrival The arrival information of this journey leg's connecting stop location, if applicable.
 * @param departure The departure information of this journey leg's connecting stop location, if applicable.
 * @param isCancelled Whether this journey leg is cancelled. Can be true in combination with generated data e.g. [departure].
 */
data class JourneyLeg(
    val name: String,
    val uicCode: String?,
    val stopType: StopType,
    val arrival: Node?,
    val departure: Node?,
    val isCancelled: Boolean,
) {

    /**
     * Timing of one side of a leg, arrival or departure. Either time may be null; delayInMinutes
     * is kept as given and is not derived from the two times here.
     */
    data class Node(
        val plannedDateTime: ZonedDateTime?,
        val actualDateTime: ZonedDateTime?,
        val delayInMinutes: Long,
        val crowdedness: Crowdedness? = null,
        val punctuality: Int? = null,
    ) {
        /**
         * Prefers the realtime value, so a delayed node is judged by when the train really runs
         * rather than by its timetable.
         */
        val dateTime = actualDateTime ?: plannedDateTime

        /**
         * Internal, so only code in this module can use it; hasBeenPassed is the public way in.
         */
        internal fun hasPassed(date: ZonedDateTime): Boolean {
            // A node with no time at all counts as passed, so a leg lacking both times is treated
            // as behind the customer.
            if (dateTime == null) return true
            // Strictly after: a date equal to dateTime is not yet passed.
            return date.isAfter(dateTime)
        }
    }

    /**
     * The type of this journey leg's connecting stop location. Can involve multiple [StopType] values
     * e.g. [StopType.DEPARTURE] and [StopType.TRANSFER]. This really depends on how you want to display this.
     */
    enum class StopType {
        /**
         * The customer departs at this journey leg's connecting stop location.
         */
        DEPARTURE,

        /**
         * The customer arrives at this journey leg's connecting stop location.
         */
        ARRIVAL,

        /**
         * The customer changes trains at this journey leg's connecting stop location.
         */
        TRANSFER,

        /**
         * The stop type at this journey leg's connecting stop location cannot be determined.
         */
        UNKNOWN,
    }

    /**
     * Judges a leg by its departure, falling back to its arrival; a leg with neither never counts
     * as passed. The default clock uses the Amsterdam zone; tests can pass a fixed clock.
     */
    fun hasBeenPassed(
        clock: Clock = Clock.systemDefaultZone().withZone(ZoneId.of("Europe/Amsterdam")),
    ): Boolean {
        // The margin is subtracted from now, so a departure at 10:00 only counts as passed after
        // 10:05.
        val date = ZonedDateTime.now(clock).minus(IS_LEG_PASSED_MARGIN)
        // A departure node wins even when both its times are null. The leg then counts as passed
        // without the arrival being looked at.
        val dateTime = departure ?: arrival ?: return false
        // Example: planned 10:00, actual 10:03, now 10:07. The date is 10:02, which is not after
        // 10:03, so the leg is not passed. At 10:09 the date is 10:04 and it is.
        return dateTime.hasPassed(date)
    }
}
