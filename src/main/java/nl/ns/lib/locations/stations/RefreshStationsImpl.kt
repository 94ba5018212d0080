/*
 * Downloads stations and stores any received list as fresh for twelve hours, reporting whether
 * that happened.
 */
package nl.ns.lib.locations.stations

import java.time.Duration
import nl.ns.lib.locations.stations.remote.RemoteStationsSource

internal val STATIONS_CACHE_DURATION = Duration.ofHours(12)

internal class RefreshStationsImpl(
    private val stationsSource: RemoteStationsSource,
    private val stationsRepository: StationsRepository,
) : RefreshStations {

    // A null download skips the repository write and returns false; an empty list still counts as
    // success.
    override suspend fun invoke(): Boolean =
        stationsSource.get()?.also { stations ->
            stationsRepository.setFreshStations(
                stations = stations,
                timeToLive = STATIONS_CACHE_DURATION,
            )
        } != null
}
