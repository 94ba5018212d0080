/*
 * A stop on a trip's route, with planned and actual departure, arrival and passing times and the
 * actual tracks.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable
import java.time.ZonedDateTime

/**
 * passing is the only required field; every other field defaults to null, and ZonedDateTime keeps
 * each time's zone offset when the stop is serialized.
 */
data class Stop(
    val uicCode: String? = null,
    val uicCdCode: String? = null,
    val name: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val routeIdx: Int? = null,
    val plannedDepartureDateTime: ZonedDateTime? = null,
    val actualDepartureDateTime: ZonedDateTime? = null,
    val plannedArrivalDateTime: ZonedDateTime? = null,
    val actualArrivalDateTime: ZonedDateTime? = null,
    val actualPassingDateTime: ZonedDateTime? = null,
    val actualDepartureTrack: String? = null,
    val actualArrivalTrack: String? = null,
    val passing: Boolean,
) : Serializable
