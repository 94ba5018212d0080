/*
 * Two public overloads map a booking summary and a full booking. Private extensions do the nested
 * parts: legs, stops and booking info. Every java.time LocalDateTime is copied field by field into
 * a date4j DateTime. Null dates and a null leg list are tolerated, while stop times are required.
 */
package nl.ns.android.activity.travelassistance.domain.mapper

import hirondelle.date4j.DateTime
import java.time.LocalDateTime
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBooking
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBookingSummary
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceTripLeg
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceTripStop
import nl.ns.android.activity.travelassistance.domain.TravelAssistanceServiceBookingInfo
import nl.ns.android.activity.travelassistance.domain.TripLegType
import nl.ns.core.travelplanner.domain.model.BookingNumber
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceLeg
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceTripStop
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceServiceBookingInfo as BookingInfo
import nl.ns.lib.travelassistance.booking.model.TripLegType as LegType

/**
 * Maps the travel assistance bookings of the booking API to the models of the booking screens.
 * Dates are kept as local date-times, without a zone.
 */
class PersonalAssistanceBookingMapper {

    /**
     * A missing departure or arrival time stays null. The booking number is passed on as the
     * summary's own type.
     */
    fun map(summary: TravelAssistanceBookingSummary): PersonalAssistanceBookingSummary =
        PersonalAssistanceBookingSummary(
            departureDateTime = summary.departureDateTime?.toDateTime(),
            arrivalDateTime = summary.arrivalDateTime?.toDateTime(),
            arrivalStation = summary.arrivalStation,
            departureStation = summary.departureStation,
            bookingId = summary.bookingId,
            bookingNumber = summary.bookingNumber,
            cancelled = summary.cancelled,
            cancellable = summary.cancellable,
        )

    /**
     * Unlike the summary, the booking number and ctxRecon are rewrapped from their values into the
     * core model types. A null leg list becomes an empty list.
     */
    fun map(details: TravelAssistanceBookingDetails): PersonalAssistanceBooking =
        PersonalAssistanceBooking(
            departureDateTime = details.departureDateTime?.toDateTime(),
            arrivalDateTime = details.arrivalDateTime?.toDateTime(),
            arrivalStation = details.arrivalStation,
            departureStation = details.departureStation,
            bookingId = details.bookingId,
            bookingNumber = BookingNumber(details.bookingNumber.value),
            cancelled = details.cancelled,
            cancellable = details.cancellable,
            meetingPoint = details.meetingPoint,
            meetingPointMinutesBefore = details.meetingPointMinutesBefore,
            supportTools = details.supportTools,
            tripLegs = details.tripLegs.orEmpty().map { it.toTripLeg() },
            ctxRecon = CtxRecon(details.ctxRecon.value),
        )

    /**
     * The arguments are positional, so their order must match PersonalAssistanceTripLeg's
     * constructor. Reordering the parameters there would swap values of the same type without any
     * compiler error.
     */
    private fun TravelAssistanceLeg.toTripLeg() = PersonalAssistanceTripLeg(
        tripNumber,
        direction,
        tripStops.map { it.toTripStop() },
        bookingInfoDeparture?.toBookingInfo(),
        bookingInfoArrival?.toBookingInfo(),
        categoryName,
        operatorName,
        reachable,
        isCancelled,
        taxiMeetingPoint,
        when (tripLegType) {
            // The when has no else branch, so a new leg type stops compilation until it is mapped
            // here.
            LegType.TRAIN -> TripLegType.Train
            LegType.TAXI -> TripLegType.Taxi
        },
    )

    /**
     * Stop times are not nullable here, unlike the booking times, so every stop has a time.
     */
    private fun TravelAssistanceTripStop.toTripStop() =
        PersonalAssistanceTripStop(type, dateTime.toDateTime(), station, track)

    private fun BookingInfo.toBookingInfo() =
        TravelAssistanceServiceBookingInfo(name = name, needAssistance = needAssistance, status = status)

    /**
     * Copies the fields one to one, so the result has no zone either. For example, 14:05:30.5
     * becomes hour 14, minute 5, second 30 and nano 500000000.
     */
    private fun LocalDateTime.toDateTime() =
        DateTime(year, monthValue, dayOfMonth, hour, minute, second, nano)
}
