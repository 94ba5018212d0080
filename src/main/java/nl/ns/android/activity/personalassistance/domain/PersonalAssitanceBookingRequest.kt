/*
 * Personal assistance booking request; meetingPoint is mutable, so it can be filled in after
 * construction.
 */
package nl.ns.android.activity.personalassistance.domain

data class PersonalAssitanceBookingRequest(
    val reconstructionId: String,
    val tripRequestId: Int,
    var meetingPoint: String?,
    val supportToolIds: List<String>,
    val bookingConfirmation: Boolean,
    val services: List<PersonalAssitanceBookingRequestLeg>
)
