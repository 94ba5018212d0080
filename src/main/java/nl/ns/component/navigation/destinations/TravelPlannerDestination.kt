/*
 * Sealed set of travel-planner navigation targets, so a `when` over them can be exhaustive.
 */
package nl.ns.component.navigation.destinations

import java.time.LocalDateTime
import nl.ns.lib.locations.Location
import nl.ns.lib.mivatec.domain.model.TravelRequest

sealed interface TravelPlannerDestination : Destination {
    /**
     * Every parameter has a default, so `Home()` is valid with no arguments; `deepLinkDestination`
     * can carry another Destination nested inside this one.
     */
    data class Home(
        val travelRequest: TravelRequest? = null,
        val fromLocation: Location? = null,
        val toLocation: Location? = null,
        val isPas: Boolean = false,
        val deepLinkDestination: Destination? = null,
    ) : TravelPlannerDestination
    data class TimePicker(
        val isDeparture: Boolean,
        val date: LocalDateTime,
        val showPriceTimeDeal: Boolean
    ) : TravelPlannerDestination
}
