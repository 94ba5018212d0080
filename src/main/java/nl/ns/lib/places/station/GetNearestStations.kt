/*
 * Declares a callable returning a flow of station lists, taking an accessibility flag and limit.
 */
package nl.ns.lib.places.station

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.locations.Station

interface GetNearestStations {
    operator fun invoke(
        onlyAccessibleStations: Boolean,
        limit: Int
    ): Flow<List<Station>>
}
