/*
 * Derives a bicycle availability state from a journey container by checking conditions in order,
 * so missing availability data takes precedence over a non-reservable bicycle, which takes
 * precedence over an unknown place count.
 */
package nl.ns.lib.registerjourney.domain.model

import nl.ns.core.travelplanner.domain.model.RegisterJourneyContainer

internal fun RegisterJourneyContainer.getBicycleAvailability() : RegisterJourneyBicycleAvailability {
    val availability = this.availability
    return when {
        availability == null -> RegisterJourneyBicycleAvailability.NoInformationAvailable
        !availability.bicycle -> RegisterJourneyBicycleAvailability.NotReservable
        availability.availableBicyclePlaces == null -> RegisterJourneyBicycleAvailability.UnknownPlacesAvailable
        else -> {
            val availablePlaces = availability.availableBicyclePlaces
            // A count of 0 gives NoPlacesAvailable and any other value, such as 3, gives
            // PlacesAvailable(3); the earlier null branch means the non-null assertion holds.
            if(availablePlaces == 0) RegisterJourneyBicycleAvailability.NoPlacesAvailable else RegisterJourneyBicycleAvailability.PlacesAvailable(availablePlaces!!)
        }
    }
}
