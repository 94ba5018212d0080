/*
 * Resolves a name by scanning the repository's full station list and returning the first station
 * that matchesStationName accepts.
 */
package nl.ns.lib.locations.stations

import nl.ns.lib.locations.Station

internal class GetStationByNameImpl(
    private val repository: StationsRepository
) : GetStationByName {

    override suspend operator fun invoke(name: String): Station? {
        return repository.getStations().firstOrNull { station ->
            station.matchesStationName(name)
        }
    }
}
