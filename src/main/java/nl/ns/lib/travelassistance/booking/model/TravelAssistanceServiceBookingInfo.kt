/*
 * Assistance booking for one end of a leg; name and status are nullable.
 */
package nl.ns.lib.travelassistance.booking.model

data class TravelAssistanceServiceBookingInfo(
    val name: String?,
    val needAssistance: Boolean,
    val status: String?
)
