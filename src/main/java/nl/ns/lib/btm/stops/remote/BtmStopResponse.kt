/*
 * Decoded stop record with nullable code and name but required latitude and longitude.
 */
package nl.ns.lib.btm.stops.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class BtmStopResponse(
    val stopCode: String?,
    val stopName: String?,
    val lat: Double,
    val lng: Double,
)
