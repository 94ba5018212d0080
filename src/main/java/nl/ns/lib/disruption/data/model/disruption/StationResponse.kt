/*
 * Serializable station model: stationCode and coordinate fall back to null when the input omits
 * them.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
data class StationResponse(
    val uicCode: String,
    val stationCode: String? = null,
    val name: String,
    val coordinate: CoordinateResponse? = null,
    val countryCode: String,
)
