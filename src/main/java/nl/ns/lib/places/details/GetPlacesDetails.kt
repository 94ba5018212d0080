/*
 * Suspending lookup of place details for a station code and density, wrapped in a Result.
 */
package nl.ns.lib.places.details

import nl.ns.framework.result.Result
import nl.ns.lib.places.model.details.PlaceDetails

interface GetPlacesDetails {
    suspend fun invoke(stationCode: String, density: String): Result<List<PlaceDetails>>
}
