/*
 * Models the five possible bicycle reservation states for a journey; only PlacesAvailable carries
 * a count, and the mapper below creates it only for nonzero counts.
 */
package nl.ns.lib.registerjourney.domain.model

sealed interface RegisterJourneyBicycleAvailability {
    data object NoInformationAvailable : RegisterJourneyBicycleAvailability
    data class PlacesAvailable(val placesAvailable: Int) : RegisterJourneyBicycleAvailability
    data object UnknownPlacesAvailable : RegisterJourneyBicycleAvailability
    data object NoPlacesAvailable : RegisterJourneyBicycleAvailability
    data object NotReservable : RegisterJourneyBicycleAvailability
}
