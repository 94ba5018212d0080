/*
 * Fetches place details from the repository using the station code and density, and drops
 * incomplete entries. Any exception becomes an unknown server error instead of escaping.
 */
package nl.ns.android.welnetia.domain.formules

import nl.ns.android.welnetia.data.repo.PlacesDetailsRepository
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.locations.Station
import nl.ns.lib.places.data.model.details.PlaceDetails

internal class GetPlacesDetailsImpl(
    private val placesDetailsRepository: PlacesDetailsRepository
) : GetPlacesDetails {

    override suspend operator fun invoke(station: Station, density: String): Result<List<PlaceDetails>> {

        return try {
            // If station.code is null, the !! throws. The catch below handles it, so the caller
            // gets an error result.
            val placesDetails = placesDetailsRepository.getPlacesDetails(station.code!!, density)
            // Entries whose isIncomplete() is true are dropped, so a success can still hold an
            // empty list.
            return Result.Success(placesDetails.filter { !it.isIncomplete() })
        } catch (e: Exception) {
            Result.Error(ServerErrorEntity.Unknown(e))
        }
    }
}
