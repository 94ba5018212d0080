/*
 * Contract for loading place details for a station code.
 */
package nl.ns.android.welnetia.data.repo

import nl.ns.lib.places.data.model.details.PlaceDetails

interface PlacesDetailsRepository {
    suspend fun getPlacesDetails(stationCode: String, density: String): List<PlaceDetails>
}
