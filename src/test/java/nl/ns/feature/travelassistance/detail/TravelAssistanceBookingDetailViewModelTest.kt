/*
 * Tests the booking detail view model with a mocked repository inside the real get and cancel use
 * cases, a fake booked-trip fetcher and a fixed clock. Each test stubs the repository, builds a
 * fresh view model, starts collecting its state on the unconfined test dispatcher and then reads
 * the state value at once. Because that dispatcher runs coroutines eagerly, the load has already
 * finished when the assertion runs. The main dispatcher is replaced in setUp and restored in
 * tearDown.
 */
package nl.ns.feature.travelassistance.detail

import io.mockk.coEvery
import io.mockk.mockk
import java.io.IOException
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.lib.mivatec.domain.usecase.FetchBookedTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.travelassistance.booking.TravelAssistanceRepository
import nl.ns.lib.travelassistance.booking.model.TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS
import nl.ns.lib.travelassistance.booking.usecase.CancelTravelAssistanceBooking
import nl.ns.lib.travelassistance.booking.usecase.GetTravelAssistanceBooking
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class TravelAssistanceBookingDetailViewModelTest {

    private val repository = mockk<TravelAssistanceRepository>()
    /**
     * The fake returns Success with TEST_TRIP only when both the code matches the test booking's
     * ctxRecon value and the booking number matches its booking number. Any other pair gives
     * NotFound, so the trip shows up in the state only if the view model passes those two fields
     * of the loaded booking. The request id and support tool codes are ignored.
     */
    private val fetchBookedTrip = object : FetchBookedTrip {
        override suspend fun invoke(
            code: String,
            bookingNumber: Int,
            requestId: Int,
            firstSupportToolCode: String?,
            secondSupportToolCode: String?,
        ): FetchTripResult =
            if (code == TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS.ctxRecon.value && bookingNumber == TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS.bookingNumber.value) {
                FetchTripResult.Success(TEST_TRIP)
            } else {
                FetchTripResult.Failure.NotFound
            }
    }
    /**
     * One dispatcher is shared by Dispatchers.Main and the TestScope in each test, so everything
     * the view model launches runs eagerly on the test thread.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    /** Half an hour after departure, with arrival an hour after departure: the booking is under way. */
    private val clock = Clock.fixed(TEST_DEPARTURE_TIME.plusMinutes(30).toInstant(), TEST_DEPARTURE_TIME.zone)

    /**
     * A new view model is built in each test after the stubs are set. The analytics tracker is a
     * relaxed mock, so tracking calls just return defaults. getStationByName is a strict mock, so
     * any call to it throws; these tests pass only while neither path uses it.
     */
    private fun viewModel() = TravelAssistanceBookingDetailViewModel(
        bookingId = TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS.bookingId,
        origin = TravelAssistanceBookingDetailOrigin.BOOKING_OVERVIEW,
        analyticsTracker = mockk(relaxed = true),
        getTravelAssistanceBooking = GetTravelAssistanceBooking(repository),
        fetchBookedTrip = fetchBookedTrip,
        cancelTravelAssistanceBooking = CancelTravelAssistanceBooking(repository),
        clock = clock,
        getStationByName = mockk(),
    )

    @Before
    fun setUp() {
        // This must happen before a view model is created, so that work started on
        // Dispatchers.Main runs on the test dispatcher instead of needing an Android main looper.
        Dispatchers.setMain(dispatcher)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun `a booking under way is shown with its booked trip and the active message`() {
        coEvery { repository.getTravelAssistanceBooking(TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS.bookingId) } returns TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS
        val viewModel = viewModel()

        // Subscribing starts the state's upstream. With the unconfined dispatcher, the booking and
        // trip are loaded before launchIn returns.
        viewModel.state.launchIn(TestScope(dispatcher))

        // The clock sits 30 minutes after departure and arrival is an hour after it, so the
        // booking counts as under way and showIsActiveMessage is true.
        assertEquals(
            TravelAssistanceBookingDetailViewModel.State.Success(
                personalAssistanceBooking = TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS,
                origin = TravelAssistanceBookingDetailOrigin.BOOKING_OVERVIEW,
                showIsActiveMessage = true,
                trip = TEST_TRIP,
            ),
            viewModel.state.value,
        )
    }

    @Test
    fun `a booking that cannot be loaded shows the error`() {
        // any() makes every booking id fail. The IOException from the repository has to come out
        // as State.Error rather than a crash.
        coEvery { repository.getTravelAssistanceBooking(any()) } throws IOException("offline")
        val viewModel = viewModel()

        viewModel.state.launchIn(TestScope(dispatcher))

        assertEquals(TravelAssistanceBookingDetailViewModel.State.Error, viewModel.state.value)
    }
}
