/*
 * Asks the places API once for places of two types near a station and returns only the list of
 * places from the response.
 */
package nl.ns.android.welnetia.data.repo

import nl.ns.lib.places.data.api.PlacesApiSuspend
import nl.ns.lib.places.data.model.Type
import nl.ns.lib.places.data.model.details.PlaceDetails

class PlacesDetailsRepositoryImpl(
    private val placesApiSuspend: PlacesApiSuspend
) : PlacesDetailsRepository {
    override suspend fun getPlacesDetails(stationCode: String, density: String): List<PlaceDetails> {
        val type = listOf(
            Type.STATION_FACILITY.code,
            Type.GREENWHEELS.code
        )
        // Arguments are positional: the type codes, the station code, an empty string, the
        // caller's density, the platform name and null.
        val results = placesApiSuspend.getPlaces(
            type,
            stationCode,
            "",
            density,
            "android",
            null
        )
        return results.places
    }
}
