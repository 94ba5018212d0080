/*
 * Holds the input the request builder turns into a booking request; meeting point and support tool
 * ids stay mutable.
 */
package nl.ns.lib.travelassistance.booking.model

import nl.ns.lib.travelplanner.domain.model.SourceCtxRecon

data class Booking(
    val sourceCtxRecon: SourceCtxRecon,
    val tripRequestId: Int,
    var meetingPoint: String?,
    var supportToolIds: List<String>,
    val sendBookingConfirmation: Boolean = true,
    val servicePoints: List<AssistanceServicePoint>,
)
