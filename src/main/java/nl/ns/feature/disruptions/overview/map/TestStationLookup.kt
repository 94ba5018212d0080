/*
 * Station lookup for previews that returns the same test station whatever code it is given.
 */
package nl.ns.feature.disruptions.overview.map

import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.stations.GetStationByCode

internal object TestStationLookup : GetStationByCode {
    override suspend fun invoke(code: StationCode): Station = TEST_STATION
}
