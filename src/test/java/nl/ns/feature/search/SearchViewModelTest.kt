package nl.ns.feature.search

import androidx.lifecycle.SavedStateHandle
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import nl.ns.feature.search.config.SearchConfig
import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.locations.Station
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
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

    private fun viewModel(
        hasLocationPermission: Boolean = true,
        nearestStations: Flow<List<Station>> = flowOf(emptyList()),
    ) = SearchViewModel(
        config = SearchConfig(
            filter = AutoSuggestFilter(setOf(PlaceType.STATION)),
            isCurrentLocationEnabled = false,
            useOnlyAccessibleLocations = false,
        ),
        isAddingFavoriteLocation = false,
        filterDutchStations = true,
        savedState = SavedStateHandle(),
        searchPlaces = searchPlaces,
        hasGrantedLocationPermission = mockk { every { this@mockk.invoke() } returns hasLocationPermission },
        isLocationServiceEnabled = mockk { every { this@mockk.invoke() } returns true },
        getNearestStations = mockk<GetNearestStations> { every { this@mockk.invoke(any(), any()) } returns nearestStations },
        getNearestStops = mockk(relaxed = true),
        getPoiDetails = mockk(relaxed = true),
        getReverseGeo = mockk(relaxed = true),
        getUserLocation = mockk(relaxed = true),
        locationRepository = locationRepository,
        analyticsTracker = mockk(relaxed = true),
        ioDispatcher = dispatcher,
    )

    @Test
    fun `a typed query shows the found stations, only Dutch ones when asked`() = runTest(dispatcher) {
        val viewModel = viewModel()
        val collecting = backgroundScope.launch { viewModel.state.collect {} }

        viewModel.onQueryChanged("Utr")

        val result = viewModel.state.value.searchResult as SearchPlacesResult.Content
        assertEquals("Utr", result.query)
        assertEquals(listOf(utrecht), result.suggestions)
        verify { searchPlaces.invoke("Utr", setOf(PlaceType.STATION), false, true, any()) }
        collecting.cancel()
    }

    @Test
    fun `without location permission the nearby section asks for it instead of waiting for a location`() = runTest(dispatcher) {
        // No location ever comes without the permission.
        val viewModel = viewModel(hasLocationPermission = false, nearestStations = MutableSharedFlow())
        val collecting = backgroundScope.launch { viewModel.state.collect {} }

        assertEquals(NearbyLocations.Forbidden, viewModel.state.value.nearbyLocations)
        collecting.cancel()
    }

    @Test
    fun `a saved favorite is listed once among the favorites, though it is also a recent location`() = runTest(dispatcher) {
        // Saving stores the location as a recent one too, so both queries return it afterwards.
        var stored = emptyList<AutoCompleteLocation>()
        coEvery { locationRepository.markAsFavorite(any(), any(), any()) } answers {
            stored = listOf(utrecht.copy(id = 1L, isRecentLocation = true, isMyLocation = true))
        }
        coEvery { locationRepository.retrieveMyLocations(any()) } answers { stored }
        coEvery { locationRepository.retrieveRecentLocations(any()) } answers { stored }
        val viewModel = viewModel()
        val collecting = backgroundScope.launch { viewModel.state.collect {} }

        viewModel.onAddFavorite(utrecht)

        assertEquals(stored, viewModel.state.value.favoriteLocations)
        assertEquals(emptyList<AutoCompleteLocation>(), viewModel.state.value.recentLocations)
        collecting.cancel()
    }
}
