package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

/**
 * Holds the active booking, left null when the JSON omits that field.
 */
@Serializable
data class GetActiveBookingResponseV2(
    val booking: GetBookingResponseV2? = null
)
