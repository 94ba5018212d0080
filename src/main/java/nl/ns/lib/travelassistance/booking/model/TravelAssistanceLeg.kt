/*
 * Value type for one leg of an assisted journey: its stops, optional assistance info for departure
 * and arrival, status flags, and whether it runs by train or taxi.
 */
package nl.ns.lib.travelassistance.booking.model

data class TravelAssistanceLeg(
    val tripNumber: String?,
    val direction: String,
    val tripStops: List<TravelAssistanceTripStop>,
    val bookingInfoDeparture: TravelAssistanceServiceBookingInfo?,
    val bookingInfoArrival: TravelAssistanceServiceBookingInfo?,
    val categoryName: String,
    val operatorName: String?,
    val reachable: Boolean,
    val isCancelled: Boolean,
    val tripLegType: TripLegType,
    val taxiMeetingPoint: String?
)
