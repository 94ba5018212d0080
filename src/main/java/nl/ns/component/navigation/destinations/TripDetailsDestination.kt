/*
 * Sealed set of trip-details navigation targets: a details screen driven by nav arguments, and a
 * map route between two locations for one ProductType.
 */
package nl.ns.component.navigation.destinations

import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.lib.locations.Location
import nl.ns.lib.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Trip

sealed interface TripDetailsDestination : Destination {
    data class Home(val navArgs: TripDetailsNavArgs) : TripDetailsDestination {
        /**
         * Convenience constructor that wraps an already available Trip in
         * `TripDetailsNavArgs.PreloadedSelectedTrip`.
         */
        constructor(selectedTrip: Trip) : this(TripDetailsNavArgs.PreloadedSelectedTrip(selectedTrip))
    }

    data class MapsRoute(
        val origin: Location,
        val destination: Location,
        val productType: ProductType
    ) : TripDetailsDestination
}
