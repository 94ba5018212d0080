/*
 * Checks that MyAndRecentLocationsAutoSuggestProvider passes its query and filters to the location
 * repository and turns each stored row into a local suggestion that keeps the row's details. The
 * fake repository returns a fixed list and records the last search. Every other repository method
 * throws, so the test also proves that suggest uses only searchForLocations.
 */
package nl.ns.android.activity.autosuggest.provider

import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.Origin
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MyAndRecentLocationsAutoSuggestProviderTest {

    private class StoredLocations(private val locations: List<AutoCompleteLocation?>) : LocationRepository {
        /**
         * The text and filters of the last searchForLocations call; null until the first call.
         */
        var searched: Pair<String, Set<PlaceType>?>? = null

        override suspend fun searchForLocations(text: String, filters: Set<PlaceType>?): List<AutoCompleteLocation?> {
            searched = text to filters
            return locations
        }

        /**
         * error throws IllegalStateException, so a call to any method other than search fails the
         * test.
         */
        override suspend fun retrieveRecentLocations(filters: Set<PlaceType>?) = error("not used")
        override suspend fun retrieveMyLocations(filters: Set<PlaceType>?) = error("not used")
        override suspend fun markAsFavorite(id: Long, name: String, locationType: MyLocationType?) = error("not used")
        override suspend fun removeFavorite(id: Long) = error("not used")
        override suspend fun insertLocation(location: AutoCompleteLocation) = error("not used")
        override suspend fun findById(id: Long) = error("not used")
        override suspend fun removeAllRecentLocations() = error("not used")
        override suspend fun removeRecentLocation(id: Long) = error("not used")
    }

    @Test
    fun `stored matches come back as local suggestions with their saved details`() {
        // Each saved detail gets its own value, so every field of the suggestion can be traced
        // back to its source.
        val home = BasicAutoCompleteLocation.fromDatabaseValues(
            name = "Stationsplein 1", description = null, lat = 52.09, lng = 5.11, identifiers = emptyList(),
            placeType = PlaceType.ADDRESS, extra = mapOf("stationCode" to "UT"), street = "Stationsplein",
            houseNumber = "1", postalCode = "3511 CE", city = "Utrecht", id = 7L, isRecentLocation = true,
            isMyLocation = true, myLocationType = MyLocationType.HOME, myLocationName = "Home",
        )
        // The null entry must be skipped: single() below fails if it produced a suggestion.
        val repository = StoredLocations(listOf(home, null))
        // The filters are set before suggest is called, so they travel with the query to the
        // repository.
        val provider = MyAndRecentLocationsAutoSuggestProvider(repository).apply { filters = setOf(PlaceType.ADDRESS) }

        val suggestions = provider.suggest("Stat")

        assertEquals("Stat" to setOf(PlaceType.ADDRESS), repository.searched)
        val suggestion = suggestions.single()
        assertEquals(Origin.LOCAL, suggestion.origin)
        assertEquals(7L, suggestion.id)
        assertEquals(PlaceType.ADDRESS, suggestion.type)
        assertEquals("Utrecht", suggestion.city)
        // stationCode is taken from the "stationCode" entry of the extra map, since no field of
        // that name is given.
        assertEquals("UT", suggestion.stationCode)
        assertEquals(MyLocationType.HOME, suggestion.myLocationType)
        assertEquals("Home", suggestion.myLocationName)
        // Both flags are set on the row and must survive the mapping together.
        assertTrue(suggestion.isMyLocation && suggestion.isRecentLocation)
    }
}
