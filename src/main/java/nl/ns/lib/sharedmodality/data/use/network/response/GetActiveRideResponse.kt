/*
 * Wraps an optional ride, which stays null when the payload omits it.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

@Serializable
data class GetActiveRideResponse(
    val ride: GetRideResponse? = null,
)
