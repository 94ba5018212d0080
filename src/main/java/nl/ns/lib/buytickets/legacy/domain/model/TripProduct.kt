/*
 * Turns a planned travel-planner trip into a ticket product for that journey. It keeps the
 * stations where public transit starts and ends, the formatted planned departure and arrival
 * times, the route id and the departure date. Price, class, product id and name start at mutable
 * defaults.
 */
package nl.ns.lib.buytickets.legacy.domain.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import nl.ns.core.travelplanner.domain.model.TravelType
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripNodeType

data class TripProduct(
    val fromStation: Station,
    val toStation: Station,
    val plannedFromTime: String,
    val plannedArrivalTime: String,
    val routeId: String?,
    var travelDate: LocalDate,
    var priceInCents: Int? = null,
    override var travelClass: TravelClass = TravelClass.SECOND_CLASS,
    var productId: String = TicketProduct.ENKELE_REIS.productId,
    var productName: String = "",
    override val travelRightValidityMessage: TravelRightValidityMessage? = null,
) : Product {
    companion object {
        /**
         * The Z letter prints the offset without a colon (for example +0100), and it needs an
         * offset, so formatting a time without one throws.
         */
        private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        fun fromTrip(trip: Trip): TripProduct {
            // First public transit leg that starts at a station and last one that ends at a station
            val firstLeg = requireNotNull(
                trip.legs.find { it.travelType == TravelType.PUBLIC_TRANSIT && it.origin.type == TripNodeType.STATION }
            )
            // findLast scans from the end, so walking or non-station legs at either end are
            // skipped; with no match requireNotNull throws IllegalArgumentException.
            val lastLeg = requireNotNull(
                trip.legs.findLast {
                    it.travelType == TravelType.PUBLIC_TRANSIT &&
                        it.destination.type == TripNodeType.STATION
                }
            )
            val departurePlannedDateTime = requireNotNull(trip.departurePlannedDateTime)
            val arrivalPlannedDateTime = requireNotNull(trip.arrivalPlannedDateTime)
            // travelDate takes the departure's local date, so an overnight trip keeps its start
            // day.
            return TripProduct(
                fromStation = firstLeg.origin.let { Station.from(it) },
                toStation = lastLeg.destination.let { Station.from(it) },
                plannedFromTime = departurePlannedDateTime.format(dateTimeFormatter),
                plannedArrivalTime = arrivalPlannedDateTime.format(dateTimeFormatter),
                routeId = trip.routeId,
                travelDate = departurePlannedDateTime.toLocalDate(),
            )
        }
    }
}
