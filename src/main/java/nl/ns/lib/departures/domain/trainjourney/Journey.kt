/*
 * Holds a train journey as stops and notes, and answers questions about it: which stop is current,
 * which stops lie from the boarding departure to the arrival, whether the train splits or
 * combines, and how it converts to travel-planner journey legs. Most lookups use
 * stopsExcludingPassing, so indexes from findActiveStopIndex refer to that filtered list, not to
 * stops. findStop, getDepartureArrivalStops, getDestinationStop and hasDelays scan the full list,
 * passing stops included.
 */
package nl.ns.lib.departures.domain.trainjourney

import com.google.gson.annotations.SerializedName

import java.time.ZonedDateTime

import kotlin.math.min

import nl.ns.framework.json.JsonClass
import nl.ns.core.travelplanner.domain.model.JourneyLeg

/**
 * Gson's SerializedName maps the JSON key allowCrowdReporting onto isAllowCrowdReporting.
 */
@JsonClass
data class Journey(
    val stops: List<JourneyStop> = listOf(),
    val notes: List<Note> = listOf(),
    @SerializedName("allowCrowdReporting")
    val isAllowCrowdReporting: Boolean = false,
) {

    private fun findActiveStop(now: ZonedDateTime): JourneyStop? {
        val activeStopIndex = findActiveStopIndex(now)
        return if (activeStopIndex >= 0) {
            stopsExcludingPassing[activeStopIndex]
        } else {
            null
        }
    }

    /**
     * Takes the first non-passing stop that has a departure time and is not passed, and clamps to
     * the last index when none matches. For example, with 4 stops all passed, 4 becomes min(4, 3)
     * = 3; with no stops the result is -1, which findActiveStop turns into null.
     */
    private fun findActiveStopIndex(now: ZonedDateTime): Int {
        val stops = stopsExcludingPassing
        var indexOfNotPassedStop = stops.indexOfFirst {
            it.departure.isPresent && it.departure.get().dateTime != null && !it.isPassed(now)
        }
        // Without a match, fall back to the last stop
        if (indexOfNotPassedStop < 0) {
            indexOfNotPassedStop = stops.size
        }
        return min(indexOfNotPassedStop, stops.size - 1)
    }

    /**
     * Punctuality is truncated by toInt, so 90.7 becomes 90.
     */
    private fun DepartureArrival.toNode(): JourneyLeg.Node {
        return JourneyLeg.Node(
            this.plannedTime,
            this.actualTime,
            this.delayInMinutes,
            this.crowdedness,
            this.punctuality?.toInt()
        )
    }

    /**
     * The when has no else branch, so every new JourneyStopKind value must be mapped here before
     * this compiles.
     */
    private fun JourneyStopKind.toStopType() = when (this) {
        JourneyStopKind.DEPARTURE -> JourneyLeg.StopType.DEPARTURE
        JourneyStopKind.ARRIVAL -> JourneyLeg.StopType.ARRIVAL
        JourneyStopKind.TRANSFER -> JourneyLeg.StopType.TRANSFER
        JourneyStopKind.UNKNOWN -> JourneyLeg.StopType.UNKNOWN
    }

    /**
     * Matches uicCode ignoring case; when no stop matches, it falls back to the active stop at the
     * given time.
     */
    fun findStop(uicCode: String?, fallbackActiveStopDate: ZonedDateTime): JourneyStop? {
        val foundStop = stops.find { it.stop?.let { stop -> stop.uicCode.equals(uicCode, true) } == true }
        return if (foundStop == null) {
            findActiveStop(fallbackActiveStopDate)
        } else {
            foundStop
        }
    }

    /**
     * Collects the stops from the first DEPARTURE through the first following ARRIVAL and skips
     * earlier stops; for kinds [TRANSFER, DEPARTURE, X, ARRIVAL, Y] it returns [DEPARTURE, X,
     * ARRIVAL].
     */
    fun getDepartureArrivalStops(): List<JourneyStop> {
        val departureArrivalStops = ArrayList<JourneyStop>(20)
        val stopCount = stops.size
        var createPassingStops = false

        for (stopIndex in 0..<stopCount) {
            if (stops[stopIndex].kind == JourneyStopKind.DEPARTURE) {
                departureArrivalStops.add(stops[stopIndex])
                createPassingStops = true
            } else if (createPassingStops) {
                departureArrivalStops.add(stops[stopIndex])
            }

            // An ARRIVAL before any DEPARTURE is returned alone; after a departure it was already
            // added above. Both cases end the loop.
            if (stops[stopIndex].kind == JourneyStopKind.ARRIVAL) {
                if (!createPassingStops) {
                    departureArrivalStops.add(stops[stopIndex])
                }
                break
            }
        }
        return departureArrivalStops
    }

    fun getDestinationStop() = stops.firstOrNull { it.status == JourneyStopStatus.DESTINATION }

    /**
     * SPLIT takes precedence over COMBINE.
     */
    fun getStopStatus(): JourneyStopStatus? {
        if (stopsExcludingPassing.any { it.status == JourneyStopStatus.SPLIT }) {
            return JourneyStopStatus.SPLIT
        } else if (stopsExcludingPassing.any { it.status == JourneyStopStatus.COMBINE }) {
            return JourneyStopStatus.COMBINE
        }
        return null
    }

    /**
     * Filters again on every access, building a new list each time.
     */
    val stopsExcludingPassing: List<JourneyStop>
        get() = stops.filter { it.status != JourneyStopStatus.PASSING }

    /**
     * Uses the same SPLIT-over-COMBINE order and requires the matched stop to have at least one
     * arrival; a missing location or uicCode gives an empty string.
     */
    fun getStopsUicCode(): String {
        stopsExcludingPassing.find { it.status == JourneyStopStatus.SPLIT }?.let { stop ->
            return stop.arrivals[0].destination?.uicCode ?: ""
        }

        stopsExcludingPassing.find { it.status == JourneyStopStatus.COMBINE }?.let { stop ->
            return stop.arrivals[0].origin?.uicCode ?: ""
        }

        return ""
    }

    fun hasDelays(): Boolean = stops.any { it.isDelayed }

    /**
     * Builds one leg per non-passing stop, in order; a missing name becomes an empty string.
     */
    fun toJourneyLegs(): List<JourneyLeg> {
        return stops.filter { it.status != JourneyStopStatus.PASSING }
            .map { it ->
                JourneyLeg(
                    it.stop?.name.orEmpty(),
                    it.stop?.uicCode,
                    it.kind.toStopType(),
                    it.getArrivalOrNull()?.toNode(),
                    it.getDepartureOrNull()?.toNode(),
                    it.isCancelled
                )
            }
    }

    companion object {
        private const val serialVersionUID = 1025084475150839116L
    }
}

/**
 * Sample with no stops, so findActiveStop yields null and getStopsUicCode yields an empty string.
 */
val TEST_JOURNEY = Journey(emptyList(), emptyList(), true)
