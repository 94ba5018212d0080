/*
 * Serializable model holding one booking-overview record.
 */
package nl.ns.lib.travelassistance.booking.network.response

import kotlinx.serialization.Serializable

/**
 * Date-times stay raw strings and are null when absent; stations, ids and both flags are required.
 */
@Serializable
internal data class TravelAssistanceBookingOverviewResponse(
    val departureDateTime: String? = null,
    val arrivalDateTime: String? = null,
    val arrivalStation: String,
    val departureStation: String,
    val bookingId: Int,
    val bookingNumber: Int,
    val cancelled: Boolean,
    val cancellable: Boolean,
)
