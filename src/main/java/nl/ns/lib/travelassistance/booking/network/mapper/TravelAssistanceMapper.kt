/*
 * Converts travel assistance booking responses from the network layer into the booking summary and
 * booking detail models. Both map overloads copy fields across and pass the start and end time
 * strings through one shared parser. The detail overload also hands each support tool to the
 * injected support tool mapper and each trip leg to the injected trip leg mapper, and wraps the
 * identifier strings in their model types.
 */
package nl.ns.lib.travelassistance.booking.network.mapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingDetailResponse
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingOverviewResponse
import nl.ns.lib.travelassistance.settings.TravelAssistanceSupportToolMapper
import nl.ns.lib.travelplanner.domain.model.BookingNumber
import nl.ns.lib.travelplanner.domain.model.CtxRecon
import nl.ns.lib.travelplanner.domain.model.TripRequestId

/**
 * A null support tool list or trip leg list in a detail response stays null in the result, while
 * an empty list maps to an empty list.
 */
internal class TravelAssistanceMapper(
    private val supportToolMapper: TravelAssistanceSupportToolMapper,
    private val tripLegMapper: TravelAssistanceTripLegMapper
) {

    /**
     * Maps a [TravelAssistanceBookingOverviewResponse] to a [TravelAssistanceBookingSummary]
     */
    fun map(data: TravelAssistanceBookingOverviewResponse): TravelAssistanceBookingSummary =
        TravelAssistanceBookingSummary(
            arrivalStation = data.arrivalStation,
            departureStation = data.departureStation,
            bookingId = data.bookingId,
            bookingNumber = data.bookingNumber,
            cancelled = data.cancelled,
            cancellable = data.cancellable,
            departureDateTime = parseDateTime(data.departureDateTime),
            arrivalDateTime = parseDateTime(data.arrivalDateTime)
        )

    /**
     * Maps a [TravelAssistanceBookingDetailResponse] to a [TravelAssistanceBookingDetails]
     */
    fun map(data: TravelAssistanceBookingDetailResponse): TravelAssistanceBookingDetails =
        TravelAssistanceBookingDetails(
            arrivalStation = data.arrivalStation,
            departureStation = data.departureStation,
            bookingId = data.bookingId,
            bookingNumber = BookingNumber(data.bookingNumber),
            cancelled = data.cancelled,
            cancellable = data.cancellable,
            meetingPoint = data.meetingPoint,
            meetingPointMinutesBefore = data.meetingPointMinutesBefore,
            departureDateTime = parseDateTime(data.departureDateTime),
            arrivalDateTime = parseDateTime(data.arrivalDateTime),
            supportTools = data.supportTools?.map { supportToolMapper.map(it) },
            tripLegs = data.tripLegs?.map { tripLegMapper.map(it) },
            ctxRecon = CtxRecon(data.ctxReconId),
            originalTripRequestId = TripRequestId(data.originalTripRequestId)
        )

    /**
     * A null string gives null. Any other string must match TIME_SPAN_DATE_PATTERN exactly, so a
     * value with fractional seconds or a zone offset makes LocalDateTime.parse throw
     * DateTimeParseException, which fails the whole map call.
     */
    private fun parseDateTime(date: String?): LocalDateTime? =
        date?.let {
            LocalDateTime.parse(it, DateTimeFormatter.ofPattern(TIME_SPAN_DATE_PATTERN))
        }

    companion object {
        /**
         * Expects a four-digit year and two-digit month, day, hour, minute and second, with a
         * literal T between the date and the time and no offset.
         */
        const val TIME_SPAN_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
