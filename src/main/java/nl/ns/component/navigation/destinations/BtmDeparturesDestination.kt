/*
 * A sealed navigation destination with a single case, which carries a Stop.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.locations.Stop

sealed interface BtmDeparturesDestination : Destination {
    data class BtmDepartures(val stop: Stop) : BtmDeparturesDestination
}
