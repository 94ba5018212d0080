/*
 * Describes a serializable trip search: required origin, destination, time and a
 * departure-or-arrival flag, plus an optional via stop and filter settings.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Nullable fields default to null, so missing keys decode without error; dateTime stays a plain
 * string.
 */
@Serializable
@JsonClass
data class TripsListDataResponse(
    val origin: LocationDataResponse,
    val destination: LocationDataResponse,
    val via: LocationDataResponse? = null,
    val dateTime: String,
    val isDeparture: Boolean,
    val addChangeTime: Int? = null,
    val disabledTransportModalities: List<String>? = null,
    val travelAssistance: Boolean? = null,
    val localTrainsOnly: Boolean? = null,
    val searchForAccessibleTrip: Boolean? = null,
    val excludeHighSpeedTrains: Boolean? = null,
)
