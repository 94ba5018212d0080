/*
 * Station-departures destinations: a Home with no arguments, and StationDepartures, which carries
 * a Station value compared through data-class equality.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.locations.Station

sealed interface StationDeparturesDestination : Destination {

    data object Home : StationDeparturesDestination

    data class StationDepartures(val station: Station) : StationDeparturesDestination
}
