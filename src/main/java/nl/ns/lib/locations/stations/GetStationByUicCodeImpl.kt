/*
 * Resolves a UIC code by scanning the repository's station list.
 */
package nl.ns.lib.locations.stations

import nl.ns.lib.locations.Station
import nl.ns.lib.locations.UicCode

internal class GetStationByUicCodeImpl(
    private val repository: StationsRepository
) : GetStationByUicCode {

    override suspend operator fun invoke(uicCode: UicCode): Station? {
        // Compares with ==, so matching follows UicCode's equals, and the first station found
        // wins.
        return repository.getStations().firstOrNull { station ->
            station.uicCode == uicCode
        }
    }
}
