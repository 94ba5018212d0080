package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Date-times stay the raw server strings; only passing is required.
 */
@Serializable
data class StopResponse(
    val uicCode: String? = null,
    val uicCdCode: String? = null,
    val name: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val routeIdx: Int? = null,
    val plannedDepartureDateTime: String? = null,
    val actualDepartureDateTime: String? = null,
    val plannedArrivalDateTime: String? = null,
    val actualArrivalDateTime: String? = null,
    val actualPassingDateTime: String? = null,
    val actualDepartureTrack: String? = null,
    val actualArrivalTrack: String? = null,
    val passing: Boolean = false,
)
