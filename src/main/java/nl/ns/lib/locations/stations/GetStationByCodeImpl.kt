/*
 * Resolves a code by a linear search over the repository's station list.
 */
package nl.ns.lib.locations.stations

import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode

internal class GetStationByCodeImpl(
    private val repository: StationsRepository
) : GetStationByCode {

    override suspend operator fun invoke(code: StationCode): Station? {
        return repository.getStations().firstOrNull {
            // Matching ignores case, so "ut" matches "UT", and the first match wins.
            it.code.value.equals(code.value, ignoreCase = true)
        }
    }
}
