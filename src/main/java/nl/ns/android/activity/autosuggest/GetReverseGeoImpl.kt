/*
 * Reverse-geocodes a coordinate into an address suggestion. The PlacesApi call runs on the IO
 * dispatcher with the ADDRESS type code, and the first returned location becomes an
 * AutoCompleteLocation. Any exception yields null, just like an empty response.
 */
package nl.ns.android.activity.autosuggest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.lib.places.data.api.PlacesApi
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.PlaceType

internal class GetReverseGeoImpl(private val placesApiService: PlacesApi) :
    GetReverseGeo {
    override suspend operator fun invoke(
        latitude: Double,
        longitude: Double
    ): AutoCompleteLocation? = withContext(Dispatchers.IO) {
        try {
            placesApiService.reverseGeocode(
                latitude,
                longitude,
                PlaceType.ADDRESS.code
            )
                .firstLocation?.toAutoCompleteLocation()
        } catch (e: Exception) {
            null
        }
    }
}
