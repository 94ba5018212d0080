/*
 * Supplies the user's saved and recent locations as auto-complete suggestions. suggest blocks on a
 * repository search for the typed text and the current filters, drops null entries, and converts
 * each stored location into a BasicAutoCompleteLocation marked LOCAL. The converter copies fields
 * one by one and adds a present station code to the extras under the key stationCode.
 */
package nl.ns.android.activity.autosuggest.provider

import kotlinx.coroutines.runBlocking
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.data.model.autocomplete.BasicAutoCompleteLocation
import nl.ns.lib.places.model.Origin
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation as StoredLocation

class MyAndRecentLocationsAutoSuggestProvider(
    private val locationRepository: LocationRepository
) : LocalAutoSuggestProvider {

    /**
     * Passed as-is to searchForLocations; it starts empty and may be null, and the repository
     * decides what an empty set or null means.
     */
    var filters: Set<PlaceType>? = emptySet()

    // Runs on the search task's background thread, so waiting for the repository is allowed here.
    override fun suggest(text: String): List<AutoCompleteLocation> =
        runBlocking { locationRepository.searchForLocations(text, filters) }.filterNotNull().map {
            // Marked LOCAL so the remover keys local POIs by full name.
            it.toAutoSuggestLocation().apply { origin = Origin.LOCAL }
        }
}

private fun StoredLocation.toAutoSuggestLocation() = BasicAutoCompleteLocation(type).also {
    it.id = id
    it.placeId = placeId
    // The identifier is rewrapped from its domain form into the response model, keeping both value
    // and type; null stays null.
    it.welneTiaLocationId = welneTiaLocationId?.let { id -> WelneTiaLocationIdResponse(id.value, id.type) }
    it.name = name
    it.description = description
    it.lat = lat
    it.lng = lng
    it.identifiers = identifiers
    it.addExtras(extra + listOfNotNull(stationCode?.let { code -> "stationCode" to code.value }))
    it.street = street
    it.houseNumber = houseNumber
    it.postalCode = postalCode
    it.city = city
    it.stopCode = stopCode
    it.stopType = stopType
    it.hourlyRateRegular = hourlyRateRegular
    it.dailyRateRegular = dailyRateRegular
    it.dailyRateTrainPassenger = dailyRateTrainPassenger
    it.numberOfFreePublicParkingSpaces = numberOfFreePublicParkingSpaces
    it.isRecentLocation = isRecentLocation
    it.isMyLocation = isMyLocation
    it.myLocationType = myLocationType
    it.myLocationName = myLocationName
}
