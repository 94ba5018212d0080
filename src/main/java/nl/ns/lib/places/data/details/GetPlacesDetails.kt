/*
 * Suspending callable contract that fetches a station's list of place details for a given density,
 * wrapped in Result.
 */
package nl.ns.lib.places.data.details

import nl.ns.lib.domain_common.Result
import nl.ns.lib.places.model.details.PlaceDetails

interface GetPlacesDetails {
    suspend operator fun invoke(
        stationCode: String,
        density: String
    ): Result<List<PlaceDetails>>
}
