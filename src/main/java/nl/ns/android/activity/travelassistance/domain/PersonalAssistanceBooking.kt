/*
 * Holds one personal assistance booking in full: its stations, optional times and meeting point,
 * cancel flags, support tools and trip legs.
 */
package nl.ns.android.activity.travelassistance.domain

import hirondelle.date4j.DateTime
import nl.ns.core.travelplanner.domain.model.BookingNumber
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

/**
 * Unlike the summary, the booking number is a BookingNumber rather than an Int, and trip legs and
 * ctxRecon are carried along.
 */
data class PersonalAssistanceBooking(
    val departureDateTime: DateTime?,
    val arrivalDateTime: DateTime?,
    val arrivalStation: String,
    val departureStation: String,
    val bookingId: Int,
    val bookingNumber: BookingNumber,
    val cancelled: Boolean,
    val cancellable: Boolean,
    val meetingPoint: String?,
    val meetingPointMinutesBefore: Int?,
    val supportTools: List<TravelAssistanceSupportTool>?,
    val tripLegs: List<PersonalAssistanceTripLeg>,
    val ctxRecon: CtxRecon
)
