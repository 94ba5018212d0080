/*
 * Declares a callable returning a flow of autocomplete location lists, taking a distance in meters
 * and a limit.
 */
package nl.ns.lib.places.stops

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

interface GetNearestStops {
    operator fun invoke(
        distanceInMeters: Int,
        limit: Int
    ): Flow<List<AutoCompleteLocation>>
}
