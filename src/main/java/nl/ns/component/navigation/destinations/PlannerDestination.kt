/*
 * Lists the travel planner's navigation targets, each carrying the arguments its screen needs.
 * Every case implements this sealed interface, which extends Destination, so an exhaustive `when`
 * over PlannerDestination must handle each case. Data objects carry no arguments, and data classes
 * compare by their fields.
 */
package nl.ns.component.navigation.destinations

import java.time.LocalDateTime
import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.lib.locations.Location
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Trip

sealed interface PlannerDestination : Destination {
    /**
     * Every field has a default, so Home() needs no arguments, and deepLinkDestination can nest
     * any other Destination.
     */
    data class Home(
        val travelRequest: TravelRequest? = null,
        val fromLocation: Location? = null,
        val toLocation: Location? = null,
        val isPas: Boolean = false,
        val deepLinkDestination: Destination? = null,
    ) : PlannerDestination

    data class MapsRoute(
        val origin: Location,
        val destination: Location,
        val productType: ProductType,
    ) : PlannerDestination

    data object TravelPreferences : PlannerDestination

    data class MivaTec(
        val planDirect: Boolean = false,
    ) : PlannerDestination

    data class TripDetails(
        val navArgs: TripDetailsNavArgs,
    ) : PlannerDestination {
        /**
         * Wraps a Trip in TripDetailsNavArgs.PreloadedSelectedTrip, so callers that already hold a
         * trip need not build the nav args themselves.
         */
        constructor(
            selectedTrip: Trip,
        ) : this(
            navArgs = TripDetailsNavArgs.PreloadedSelectedTrip(
                selectedTrip = selectedTrip,
            ),
        )
    }

    data object AdviceDisplayOptions : PlannerDestination

    data object ChangeTravelOptions : PlannerDestination

    data class TimePicker(
        val isDeparture: Boolean,
        val date: LocalDateTime,
        val showPriceTimeDeal: Boolean,
    ) : PlannerDestination

    data class Feedback(
        val trigger: String,
        val uicCodes: List<String>,
        val ritNummers: List<String>,
        val timeStamps: List<String>,
    ) : PlannerDestination

    data class BookTravelAssistance(val trip: Trip) : PlannerDestination

    data class NotificationsSheet(val trip: Trip) : PlannerDestination

    /**
     * storeLastPreferences is true unless the caller passes false.
     */
    data class ExtraTripNotificationOptions(val trip: Trip, val storeLastPreferences: Boolean = true) :
        PlannerDestination
}
