package nl.ns.feature.search

import androidx.lifecycle.SavedStateHandle
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import nl.ns.feature.search.config.SearchConfig
import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import nl.ns.lib.places.search.SearchPlaces
import nl.ns.lib.places.search.SearchPlacesResult
import nl.ns.lib.places.station.GetNearestStations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class SearchViewModelTest {

    private val dispatcher = UnconfinedTestDispatcher()
    private val utrecht = TEST_AUTO_COMPLETE_LOCATION_STATION.copy(
        station = TEST_AUTO_COMPLETE_LOCATION_STATION.station.copy(country = "NL"),
    )
    private val koeln = TEST_AUTO_COMPLETE_LOCATION_STATION.copy(
        station = TEST_AUTO_COMPLETE_LOCATION_STATION.station.copy(country = "D"),
    )
    private val searchPlaces = mockk<SearchPlaces> {
        every { this@mockk.invoke(any(), any(), any(), any(), any()) } answers {
            flowOf(SearchPlacesResult.Content(query = firstArg(), suggestions = listOf(utrecht, koeln), isPartialResult = false))
        }
    }
    private val locationRepository = mockk<LocationRepository>(relaxed = true) {
        coEvery { retrieveMyLocations(any()) } returns emptyList()
        coEvery { retrieveRecentLocations(any()) } returns emptyList()
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun `a typed query shows the found stations, only Dutch ones when asked`() = runTest(dispatcher) {
        val viewModel = SearchViewModel(
            config = SearchConfig(
                filter = AutoSuggestFilter(setOf(PlaceType.STATION)),
                isCurrentLocationEnabled = false,
                useOnlyAccessibleLocations = false,
            ),
            isAddingFavoriteLocation = false,
            filterDutchStations = true,
            savedState = SavedStateHandle(),
            searchPlaces = searchPlaces,
            hasGrantedLocationPermission = mockk(relaxed = true),
            isLocationServiceEnabled = mockk(relaxed = true),
            getNearestStations = mockk<GetNearestStations> { every { this@mockk.invoke(any(), any()) } returns flowOf(emptyList()) },
            getNearestStops = mockk(relaxed = true),
            getPoiDetails = mockk(relaxed = true),
            getReverseGeo = mockk(relaxed = true),
            getUserLocation = mockk(relaxed = true),
            locationRepository = locationRepository,
            analyticsTracker = mockk(relaxed = true),
            ioDispatcher = dispatcher,
        )
        val collecting = backgroundScope.launch { viewModel.state.collect {} }

        viewModel.onQueryChanged("Utr")

        val result = viewModel.state.value.searchResult as SearchPlacesResult.Content
        assertEquals("Utr", result.query)
        assertEquals(listOf(utrecht), result.suggestions)
        verify { searchPlaces.invoke("Utr", setOf(PlaceType.STATION), false, true, any()) }
        collecting.cancel()
    }
}
