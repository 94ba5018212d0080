/*
 * Converts one trip leg response into a trip leg model. It turns each stop's time string into a
 * LocalDateTime, each optional booking info into its model, and the response leg type into the
 * model leg type. Unlike the booking mapper's parser, stop times here are required, so every stop
 * must carry a time in the expected pattern.
 */
package nl.ns.lib.travelassistance.booking.network.mapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceLeg
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceServiceBookingInfo
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceTripStop
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingInfoResponse
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceTripLegResponse
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceTripStopResponse

internal class TravelAssistanceTripLegMapper {

    /**
     * Maps a [TravelAssistanceTripLegResponse] to a [TravelAssistanceLeg]
     */
    fun map(data: TravelAssistanceTripLegResponse): TravelAssistanceLeg =
        TravelAssistanceLeg(
            tripNumber = data.tripNumber,
            direction = data.direction,
            tripStops = data.tripStops.map { toTripStop(it) },
            bookingInfoDeparture = toBookingInfo(data.bookingInfoDeparture),
            bookingInfoArrival = toBookingInfo(data.bookingInfoArrival),
            categoryName = data.categoryName,
            operatorName = data.operatorName,
            reachable = data.reachable,
            isCancelled = data.isCancelled,
            taxiMeetingPoint = data.taxiMeetingPoint,
            tripLegType = when (data.tripLegType) {
                // Both enums are named TripLegType, so full package names are used here. Because
                // this is a when expression over an enum, it must stay exhaustive: adding a
                // constant to the response enum stops compilation until that constant is mapped
                // here.
                nl.ns.lib.travelassistance.booking.network.response.TripLegType.TAXI -> nl.ns.lib.travelassistance.booking.model.TripLegType.TAXI
                nl.ns.lib.travelassistance.booking.network.response.TripLegType.TRAIN -> nl.ns.lib.travelassistance.booking.model.TripLegType.TRAIN
            }
        )

    private fun toTripStop(data: TravelAssistanceTripStopResponse): TravelAssistanceTripStop =
        TravelAssistanceTripStop(
            type = data.type,
            dateTime = parseDateTime(data.dateTime),
            station = data.station,
            track = data.track
        )

    /**
     * A missing departure or arrival booking info yields null rather than an empty model.
     */
    private fun toBookingInfo(data: TravelAssistanceBookingInfoResponse?): TravelAssistanceServiceBookingInfo? =
        data?.let {
            TravelAssistanceServiceBookingInfo(
                name = data.name,
                needAssistance = data.needAssistance,
                status = data.status
            )
        }

    /**
     * Takes a non-null string and throws DateTimeParseException when it does not match
     * TIME_SPAN_DATE_PATTERN, which fails the whole leg.
     */
    private fun parseDateTime(date: String): LocalDateTime =
        date.let {
            LocalDateTime.parse(it, DateTimeFormatter.ofPattern(TIME_SPAN_DATE_PATTERN))
        }

    companion object {
        const val TIME_SPAN_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
