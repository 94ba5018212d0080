/*
 * Abstracts where a station's place details come from, requested by station code and density.
 */
package nl.ns.lib.places.data.details

import nl.ns.lib.places.model.details.PlaceDetails

internal interface PlacesDetailsRepository {

    suspend fun getPlacesDetails(stationCode: String, density: String): List<PlaceDetails>
}
