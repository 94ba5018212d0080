/*
 * Serialized parking mode; both code and message must be present.
 */
package nl.ns.lib.sharedmodality.data.zones.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ParkingMode(
    val code: String,
    val message: String,
)
