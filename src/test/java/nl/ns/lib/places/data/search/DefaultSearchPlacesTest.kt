/*
 * Exercises the place search flow with in-memory sources. A search emits a loading state, then the
 * results from the bundled local sources marked as partial, then, after the debounce, the merged
 * local and remote results marked complete. The stations are copies of one test station that
 * differ in name, code and country, so name matching and the country filter can each be seen on
 * their own. runTest runs the debounce on virtual time, so the delay costs no real waiting.
 */
package nl.ns.lib.places.data.search

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.stations.GetStations
import nl.ns.lib.places.data.search.sources.SearchSuggestionsSource
import nl.ns.lib.places.data.search.sources.StationSuggestionsSource
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import nl.ns.lib.places.search.SearchPlacesResult
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.UserLocation
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultSearchPlacesTest {

    /**
     * The country is set here because the Vaartsche Rijn copy inherits it, and the second test
     * expects that copy kept while the copy with another country is dropped.
     */
    private val utrecht = TEST_AUTO_COMPLETE_LOCATION_STATION.station.copy(country = "NL")
    private val amsterdam = utrecht.copy(names = Station.Names("Amsterdam Centraal"), code = StationCode("ASD"))
    private val vaartscheRijn = utrecht.copy(names = Station.Names("Utrecht Vaartsche Rijn"), code = StationCode("UTVR"))
    private val aachen = utrecht.copy(names = Station.Names("Aachen Hbf"), code = StationCode("AC"), country = "D")

    @Test
    fun `a station search lists the bundled matches at once and adds the remote ones after the debounce`() = runTest {
        // Records every query the remote source receives, to show it is asked once and with the
        // trimmed text.
        val remoteQueries = mutableListOf<String>()
        val searchPlaces = DefaultSearchPlaces(
            getLastUserLocation = object : GetLastUserLocation {
                override suspend fun invoke(): UserLocation? = null
            },
            localDataSources = setOf(
                StationSuggestionsSource(
                    getStations = object : GetStations {
                        override suspend fun invoke() = listOf(utrecht, amsterdam)
                    },
                ),
            ),
            remoteDataSource = object : SearchSuggestionsSource {
                override suspend fun getSuggestions(query: String, placeTypes: Set<PlaceType>): Result<List<AutoCompleteLocation>> {
                    remoteQueries += query
                    return Result.success(listOf(StationAutoCompleteLocation(vaartscheRijn)))
                }
            },
        )

        // The leading space is kept in the Loading state but not in what the remote source
        // receives, as the assertions below show.
        val results = searchPlaces(" Utrecht", setOf(PlaceType.STATION), false, true, 12).toList()

        // Destructuring takes the second and third emissions and throws if the flow emitted fewer
        // than three items.
        val (local, all) = results.drop(1).map { it as SearchPlacesResult.Content }
        assertEquals(SearchPlacesResult.Loading(" Utrecht"), results.first())
        // Only the local Utrecht station matches; Amsterdam Centraal does not, and the result is
        // flagged partial because the remote source has not answered yet.
        assertEquals(listOf("Utrecht Centraal") to true, local.suggestions.map { it.name } to local.isPartialResult)
        // Compared as sets, because this test does not pin down the order of the merged list.
        assertEquals(setOf("Utrecht Centraal", "Utrecht Vaartsche Rijn") to false, all.suggestions.map { it.name }.toSet() to all.isPartialResult)
        assertEquals(listOf("Utrecht"), remoteQueries)
    }

    @Test
    fun `with the Dutch-station filter on, remote stations abroad are left out`() = runTest {
        // No local sources here, so the last emission holds only what the remote source returned,
        // after the filter.
        val searchPlaces = DefaultSearchPlaces(
            getLastUserLocation = object : GetLastUserLocation {
                override suspend fun invoke(): UserLocation? = null
            },
            localDataSources = emptySet(),
            remoteDataSource = object : SearchSuggestionsSource {
                override suspend fun getSuggestions(query: String, placeTypes: Set<PlaceType>): Result<List<AutoCompleteLocation>> =
                    Result.success(listOf(StationAutoCompleteLocation(vaartscheRijn), StationAutoCompleteLocation(aachen)))
            },
        )

        // Passes the same positional flags and limit as the first test and checks only the last
        // emission.
        val all = searchPlaces("Utrecht", setOf(PlaceType.STATION), false, true, 12).toList().last() as SearchPlacesResult.Content
        assertEquals(listOf("Utrecht Vaartsche Rijn"), all.suggestions.map { it.name })
    }
}
