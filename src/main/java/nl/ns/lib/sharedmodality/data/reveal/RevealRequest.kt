/*
 * Serializable body of the reveal POST, where location is null when the caller passes no
 * UserLocation.
 */
package nl.ns.lib.sharedmodality.data.reveal

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.sharedmodality.data.use.network.request.LocationRequest

@JsonClass
@Serializable
data class RevealRequest(
    val bookingContext: String,
    val provider: String,
    val location: LocationRequest?
)
