/*
 * Serializable JSON model of one train departure or arrival, whose helpers prefer actual over
 * planned data for time and track.
 */
package nl.ns.lib.departures.domain.train

import java.io.Serializable
import java.time.Duration
import java.time.ZonedDateTime
import nl.ns.framework.json.JsonClass

@JsonClass
data class DepartureTime(
    val actualDateTime: ZonedDateTime? = null,
    val actualTrack: String? = null,
    val isCancelled: Boolean = false,
    val direction: String = "",
    val messages: List<Message> = listOf(),
    val name: String? = null,
    val origin: String = "",
    val plannedDateTime: ZonedDateTime? = null,
    val plannedTimeZoneOffset: Long? = null,
    val plannedTrack: String? = null,
    val product: Product? = null,
    val recognizableDestination: RecognizableDestination? = null,
    val routeStations: List<RouteStation> = listOf(),
    val trainCategory: String? = null,
    val isArrival: Boolean = false
) : Serializable {
    fun getDateTime(): ZonedDateTime? {
        return actualDateTime ?: plannedDateTime
    }

    /**
     * Positive when actual is later than planned: 10:02 planned and 10:05 actual gives 3 minutes.
     * Zero if either time is missing.
     */
    fun getDelay(): Duration {
        return if (plannedDateTime != null && actualDateTime != null) {
            Duration.between(plannedDateTime, actualDateTime)
        } else {
            Duration.ZERO
        }
    }

    fun getTrack(): String? {
        // An empty actual track also falls back to the planned one.
        return if (actualTrack.isNullOrEmpty()) plannedTrack else actualTrack
    }

    fun isDelayed(): Boolean {
        // toMinutes truncates, so a 59-second delay is not treated as delayed.
        return getDelay().toMinutes() > 0
    }

    fun isPlannedTrack(): Boolean {
        // A null actual track counts as planned. The comparison ignores case and treats a null
        // planned track as empty.
        return actualTrack == null || plannedTrack.orEmpty().equals(actualTrack, ignoreCase = true)
    }
}
