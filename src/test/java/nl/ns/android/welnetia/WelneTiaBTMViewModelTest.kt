/*
 * Checks how WelneTiaBTMViewModel turns a stop's departures into list rows, and how it reacts when
 * another stop is selected. The departure use case returns empty flows, so rows come only from the
 * tests' calls to updateDepartureTimes. The main dispatcher is swapped for an
 * UnconfinedTestDispatcher, so coroutines launched by the view model run at once and their state
 * can be read straight after a call. It is reset after each test so other tests are not affected.
 */
package nl.ns.android.welnetia

import android.app.Application
import io.mockk.mockk
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.android.welnetia.tray.btm.WelneTiaBTMViewModel
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.welnetia.bottomsheet.content.btm.WelneTiaBTMRow
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.departures.domain.btm.GetBTMDepartureTimesFlow
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.SelectionSource
import nl.ns.lib.welnetia.domain.model.WelneTiaDescription
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocationCategory
import nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo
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
class WelneTiaBTMViewModelTest {

    /**
     * The stop code is stop-1, and departures that carry any other stop code must be dropped.
     */
    private val busStop = WelneTiaLocation.NavigatableLocation.BusStop(
        id = "stop-1",
        idType = "stopCode",
        lat = 52.09,
        lng = 5.11,
        distance = null,
        category = WelneTiaLocationCategory.USER_STOP,
        description = WelneTiaDescription(title = "Jaarbeursplein", subTitle = null),
        stopCode = "stop-1",
        routeShortNames = listOf("2", "10"),
        platform = null,
        providerMarkerInfo = WelneTiaModalityProviderMarkerInfo("https://markers.example"),
    )

    /**
     * Captured once, so every departure is placed relative to the same instant and their order is
     * stable.
     */
    private val now = ZonedDateTime.now()

    /**
     * The trip id is made from the route and the minutes, for example "10-9", so every departure
     * in a test is distinct.
     */
    private fun departure(route: String?, minutes: Long, stopCode: String = "stop-1") = BtmDepartureTime(
        realtimeTripId = "$route-$minutes",
        routeShortName = route,
        headsign = "Centrum",
        type = BtmRouteType.BUS,
        plannedDeparture = now.plusMinutes(minutes),
        plannedArrival = now.plusMinutes(minutes),
        stop = BtmStop(code = stopCode, latitude = 52.09, longitude = 5.11),
    )

    private lateinit var viewModel: WelneTiaBTMViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        viewModel = WelneTiaBTMViewModel(
            departureTimesUseCase = object : GetBTMDepartureTimesFlow {
                override fun invoke(stopCode: String, repeatEvery: Long) = emptyFlow<List<BtmDepartureTime>>()
            },
            userLocationUseCase = mockk(relaxed = true),
            selectedPointOfInterestUseCase = SelectedPointOfInterestImpl(),
            getLocationPermission = { LocationPermission.NoLocationPermission },
            analytics = mockk(relaxed = true),
        )
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun `departures of the stop are grouped per line, lines in number order, soonest first`() {
        val tenLate = departure("10", 9)
        val tenSoon = departure("10", 2)
        val two = departure("2", 5)
        // Trace: the departure at stop "other" and the one with a null route are dropped, which
        // leaves 10 at +9, 10 at +2 and 2 at +5. Lines are ordered by number, so "2" comes before
        // "10", where a text sort would reverse them. Within a line, the earliest departure comes
        // first. A Separator goes between groups but not after the last one.
        viewModel.updateDepartureTimes(busStop, listOf(tenLate, departure("2", 1, stopCode = "other"), tenSoon, two, departure(null, 3)))

        val rows = viewModel.departureTimes.value
        assertEquals(
            listOf(
                WelneTiaBTMRow.Header.map("2", busStop, BtmRouteType.BUS),
                WelneTiaBTMRow.Departure(two),
                WelneTiaBTMRow.Separator,
                WelneTiaBTMRow.Header.map("10", busStop, BtmRouteType.BUS),
                WelneTiaBTMRow.Departure(tenSoon),
                WelneTiaBTMRow.Departure(tenLate),
            ),
            rows,
        )
    }

    @Test
    fun `a stop without usable departures shows the empty row`() {
        // Both departures are dropped, and with nothing left the rows are the single Empty row.
        viewModel.updateDepartureTimes(busStop, listOf(departure(null, 3), departure("2", 1, stopCode = "other")))

        assertEquals(listOf(WelneTiaBTMRow.Empty), viewModel.departureTimes.value)
    }

    @Test
    fun `selecting another stop no longer shows the departures of the previous stop`() {
        // A separate view model whose selection the test can change. The one from setUp owns a
        // selection the test cannot reach.
        val selection = SelectedPointOfInterestImpl()
        val viewModel = WelneTiaBTMViewModel(
            departureTimesUseCase = object : GetBTMDepartureTimesFlow {
                override fun invoke(stopCode: String, repeatEvery: Long) = emptyFlow<List<BtmDepartureTime>>()
            },
            userLocationUseCase = mockk(relaxed = true),
            selectedPointOfInterestUseCase = selection,
            getLocationPermission = { LocationPermission.NoLocationPermission },
            analytics = mockk(relaxed = true),
        )
        selection.set(SelectedPoi.SelectedLocation(busStop, SelectionSource.MAP))
        viewModel.updateDepartureTimes(busStop, listOf(departure("2", 5)))

        // Selecting a stop with a different id must replace the stop-1 rows with Loading at once.
        selection.set(SelectedPoi.SelectedLocation(busStop.copy(id = "stop-2", stopCode = "stop-2"), SelectionSource.MAP))

        assertEquals(listOf(WelneTiaBTMRow.Loading), viewModel.departureTimes.value)
    }
}
