/*
 * Describes one booking leg at a station; only needAssistance can change after construction, since
 * it alone is a var.
 */
package nl.ns.lib.travelassistance.booking.model

data class BookingLeg(
    val tripLegIndex: String,
    val stationUic: String?,
    val stationName: String? = null,
    val serviceTypeIds: List<String>,
    var needAssistance: Boolean,
    val canChangeAssistance: Boolean,
    val message: String?
)
