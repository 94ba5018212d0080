/*
 * Tests the around-me view model against a FakeMarkers source, a fixed user location, a relaxed
 * analytics tracker and a real selected-point holder. Tests write GetMarkersState values into the
 * fake and read the view model's state right away. With an unconfined main dispatcher, each value
 * has already been turned into state by then. The tests cover sorting by distance, the error,
 * retry and empty states, and selection from the bottom sheet.
 */
package nl.ns.feature.welnetia

import android.app.Application
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.framework.result.UnknownError
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeState
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeViewModel
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation
import nl.ns.lib.welnetia.domain.WelneTiaAnalytics
import nl.ns.lib.welnetia.domain.model.FilterId
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.SelectionSource
import nl.ns.lib.welnetia.domain.model.WelneTiaDescription
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocationCategory
import nl.ns.lib.welnetia.domain.model.WelneTiaLocations
import nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo
import nl.ns.lib.welnetia.domain.usecase.GetMarkersState
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkers
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterestImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AroundMeViewModelTest {

    /**
     * The fake exposes its writable state as markers, ignores bounds and filter changes, and only
     * counts refresh calls, so tests can push states and check retries.
     */
    private class FakeMarkers : GetWelneTiaMarkers {
        val state = MutableStateFlow<GetMarkersState>(GetMarkersState.Loading)
        var refreshes = 0
        override val markers: StateFlow<GetMarkersState> = state
        override fun setBounds(latLngBounds: LatLngBounds, zoomLevel: Int) = Unit
        override fun resetBounds() = Unit
        override fun setFilters(filters: List<FilterId>) = Unit
        override fun refresh() {
            refreshes++
        }
    }

    /**
     * Emits one fixed position and ignores the interval and accuracy arguments, so distances are
     * computed from that point.
     */
    private val userAtUtrecht = object : GetUserLocation {
        override fun invoke(
            interval: Duration,
            fastestInterval: Duration,
            highAccuracy: Boolean,
            startWithLastKnown: Boolean,
        ): Flow<UserLocation> = flowOf(UserLocation(provider = null, latitude = 52.0907, longitude = 5.1214, altitude = 0.0))
    }

    /**
     * Each location has its id as title and no distance. Any distance seen on a listed item must
     * therefore be one the view model fills in.
     */
    private fun location(id: String, lat: Double, lng: Double) = WelneTiaLocation.MixedOther(
        id = id,
        idType = "id",
        lat = lat,
        lng = lng,
        distance = null,
        category = WelneTiaLocationCategory.UNKNOWN,
        description = WelneTiaDescription(title = id, subTitle = null),
        providerMarkerInfo = WelneTiaModalityProviderMarkerInfo("https://markers.example"),
    )

    private val markers = FakeMarkers()
    private val tracker = mockk<AnalyticsTracker>(relaxed = true)
    private val selected = SelectedPointOfInterestImpl()
    private lateinit var viewModel: AroundMeViewModel

    @Before
    fun setUp() {
        // Main is replaced before the view model is built, so anything it launches on Main runs
        // eagerly on the test thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        viewModel = AroundMeViewModel(WelneTiaAnalytics(tracker), markers, userAtUtrecht, selected)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun `points of interest are listed nearest to the user first, each with its distance`() {
        val amsterdam = location("amsterdam", 52.3789, 4.9004)
        val utrecht = location("utrecht", 52.0894, 5.1100)
        // Amsterdam comes first in the input, so the expected order shows a sort. The utrecht
        // point is about 0.0013° in latitude and 0.0114° in longitude from the user, roughly 145 m
        // and 780 m, so about 800 m in all. Amsterdam is tens of kilometres away.
        markers.state.value = GetMarkersState.Success(WelneTiaLocations(emptyList(), listOf(amsterdam, utrecht)))

        val state = viewModel.state.value as AroundMeState.PointsOfInterestAvailable
        assertEquals(listOf("utrecht", "amsterdam"), state.pointsOfInterest.map { it.id })
        // The !! throws if the view model left the distance empty. Otherwise this checks the
        // roughly 800 m from above against 1000 m.
        assertEquals(true, state.pointsOfInterest.first().distance!! < 1_000.0)
        // Showing the list must also track the facility list screen.
        verify { tracker.trackScreen(Avo.ScreenName.WELNETIA_FACILITYLIST) }
    }

    @Test
    fun `an error offers a retry that reloads the markers, and no markers give the empty state`() {
        markers.state.value = GetMarkersState.Error(UnknownError)
        assertEquals(AroundMeState.Error, viewModel.state.value)

        // Retry moves the state back to Loading and calls refresh on the source exactly once.
        viewModel.onRetryClicked()
        assertEquals(AroundMeState.Loading, viewModel.state.value)
        assertEquals(1, markers.refreshes)

        markers.state.value = GetMarkersState.Success(WelneTiaLocations(emptyList(), emptyList()))
        // A success with no locations gives the empty state, with null as its argument.
        assertEquals(AroundMeState.Empty(null), viewModel.state.value)
    }

    @Test
    fun `a tapped point of interest becomes the selection from the bottom sheet`() = runTest {
        val utrecht = location("utrecht", 52.0894, 5.1100)
        viewModel.selectPointOfInterest(utrecht)

        // The selection keeps the tapped location and tags it with BOTTOM_SHEET as its source.
        assertEquals(SelectedPoi.SelectedLocation(utrecht, SelectionSource.BOTTOM_SHEET), selected.get().first())
    }
}
