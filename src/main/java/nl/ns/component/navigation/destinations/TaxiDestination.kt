/*
 * Holds the taxi destinations in a sealed interface that, unlike PlannerDestination, does not
 * extend Destination.
 */
package nl.ns.component.navigation.destinations

sealed interface TaxiDestination {
    data object ServicesOverview : TaxiDestination
}
