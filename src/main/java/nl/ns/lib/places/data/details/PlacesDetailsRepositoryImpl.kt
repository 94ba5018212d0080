package nl.ns.lib.places.data.details

import nl.ns.lib.places.data.api.PlacesApi
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.details.PlaceDetails

internal class PlacesDetailsRepositoryImpl(private val placesApi: PlacesApi) : PlacesDetailsRepository {
    override suspend fun getPlacesDetails(stationCode: String, density: String): List<PlaceDetails> {
        // Only station facilities are requested, always with location type "welnetia" and no
        // further filter arguments.
        val list = listOf(PlaceType.STATION_FACILITY.code)
        return placesApi.getPlaces(
            type = list,
            stationCode = stationCode,
            view = "welnetia",
            density = density,
            "",
            null,
        )?.toPlaces()?.places.orEmpty()
    }
}
