/*
 * Answers the station list straight from the repository, with no filtering or caching of its own.
 */
package nl.ns.lib.locations.stations

import nl.ns.lib.locations.Station

internal class GetStationsImpl(
    private val repository: StationsRepository,
) : GetStations {

    override suspend fun invoke(): List<Station> = repository.getStations()
}
