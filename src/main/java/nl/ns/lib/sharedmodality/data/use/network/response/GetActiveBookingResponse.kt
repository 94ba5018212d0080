/*
 * Wraps an optional booking; an absent booking field decodes as null.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

@Serializable
data class GetActiveBookingResponse(val booking: GetBookingResponse? = null)
