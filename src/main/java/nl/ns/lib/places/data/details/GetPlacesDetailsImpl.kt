/*
 * Loads a station's place details through the repository and returns them as a Result, dropping
 * every entry whose isIncomplete reports true.
 */
package nl.ns.lib.places.data.details

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.places.details.GetPlacesDetails
import nl.ns.lib.places.model.details.PlaceDetails

internal class GetPlacesDetailsImpl(
    private val placesDetailsRepository: PlacesDetailsRepository,
) : GetPlacesDetails {

    override suspend fun invoke(stationCode: String, density: String): Result<List<PlaceDetails>> =
        try {
            val facilitiesList = placesDetailsRepository.getPlacesDetails(stationCode, density)
            Result.Success(facilitiesList.filter { !it.isIncomplete() })
        } catch (e: Exception) {
            // Any Exception from the fetch or the filter is wrapped as an unknown server error
            // instead of being thrown.
            Result.Error(ServerErrorEntity.Unknown(e))
        }
}
