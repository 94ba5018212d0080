/*
 * Holds three optional strings that kotlinx serialization fills with null when absent from input.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
data class BookingInfo(
    val bookingContext: String? = null,
    val provider: String? = null,
    val modalityId: String? = null
)
