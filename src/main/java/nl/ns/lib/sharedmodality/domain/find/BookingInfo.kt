/*
 * Booking fields, each nullable and defaulting to null, so any subset may be omitted.
 */
package nl.ns.lib.sharedmodality.domain.find

data class BookingInfo(
    val bookingContext: String? = null,
    val provider: String? = null,
    val modalityId: String? = null,
)
