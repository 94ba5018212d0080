/*
 * Describes a ticket product tied to a planned journey, built either from a Trip or for the rail
 * runner product without one. create takes the origin station and planned time from the trip's
 * first train leg and the destination and planned time from its last train leg. It formats both
 * times with the same fixed pattern, keeps the trip's routeId and sets second class.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products

import java.io.Serializable
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.ProductName
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.util.DateTimeUtil
import nl.ns.commonandroid.reisplanner.Klasse
import nl.ns.commonandroid.reisplanner.Station

internal class TripProduct(
    var fromStation: Station,
    var toStation: Station,
    var plannedFromTime: String = "",
    var plannedArrivalTime: String = "",
    var route: Int? = null,
    var routeId: String? = null,
    override var travelClass: Int? = null,
    override var isJointJourney: Boolean = false,
    var productName: ProductName = ProductName.ENKELE_REIS
) : Product, Serializable {

    companion object {
        fun create(productName: ProductName, trip: Trip): TripProduct =
            TripProduct(
                trip.firstTrainLeg.get().origin.station.get(),
                trip.lastTrainLeg.get().destination.station.get(),
                DateTimeUtil.getFormattedWithZoneOffset(trip.firstTrainLeg.get().origin.plannedDateTime, "YYYY-MM-DD|T|hh:mm:ss"),
                DateTimeUtil.getFormattedWithZoneOffset(trip.lastTrainLeg.get().destination.plannedDateTime, "YYYY-MM-DD|T|hh:mm:ss"),
                routeId = trip.routeId,
                travelClass = Klasse.KLASSE_2.klasseCode,
                productName = productName
            )

        /**
         * Both stations are fresh Station instances and both times stay blank, so only the product
         * name and class carry meaning here.
         */
        fun createRailRunner(): TripProduct =
            TripProduct(
                Station(),
                Station(),
                travelClass = Klasse.KLASSE_2.klasseCode,
                productName = ProductName.RAIL_RUNNER
            )
    }
}
