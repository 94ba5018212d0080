/*
 * Checks the uiState that TrainDetailsViewModel derives from a GetJourney result for a fixed trip
 * leg. Each test stubs getJourney, builds a new view model and reads uiState.value right away.
 * That works because setUp replaces Dispatchers.Main with an UnconfinedTestDispatcher, so work the
 * view model starts on Main runs eagerly during construction. Train info is stubbed as
 * unavailable, train positions as an empty flow, and the remaining dependencies are relaxed mocks.
 */
package nl.ns.feature.train.details

import android.app.Application
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.trainjourney.JourneyStop
import nl.ns.lib.departures.domain.trainjourney.JourneyStopStatus
import nl.ns.lib.departures.domain.trainjourney.Location
import nl.ns.lib.departures.domain.usecase.GetJourney
import nl.ns.lib.departures.domain.usecase.GetJourneyResult
import nl.ns.lib.virtualtrain.model.GetTrainInfoResult
import nl.ns.lib.virtualtrain.usecase.GetTrainInfo
import nl.ns.lib.virtualtrain.usecase.GetTrainPositions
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
class TrainDetailsViewModelTest {

    /**
     * Not relaxed, so each test has to stub it; a call with no matching stub throws.
     */
    private val getJourney = mockk<GetJourney>()
    private val getTrainInfo = mockk<GetTrainInfo> {
        // this@mockk selects the mock's own invoke inside the stubbing block, and all three
        // arguments match anything.
        coEvery { this@mockk.invoke(any(), any(), any()) } returns GetTrainInfoResult.Unavailable
    }
    private val getTrainPositions = mockk<GetTrainPositions> {
        every { this@mockk.invoke(any()) } returns emptyFlow()
    }
    private val journeyInfo = JourneyInfo.TripLegJourney(TEST_LEG)

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Positional arguments follow the constructor's order. Only the journey info, getJourney,
     * getTrainInfo and getTrainPositions are set up by the test.
     */
    private fun viewModel() = TrainDetailsViewModel(
        journeyInfo,
        getJourney,
        getTrainInfo,
        mockk(relaxed = true),
        getTrainPositions,
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true),
    )

    /**
     * Builds a journey with one stop, marked as destination and given a name and code, and lets
     * the caller choose the crowd reporting flag.
     */
    private fun journey(allowCrowdReporting: Boolean) = Journey(
        stops = listOf(
            JourneyStop().apply {
                status = JourneyStopStatus.DESTINATION
                stop = Location("Rotterdam Centraal", "8400530")
            },
        ),
        isAllowCrowdReporting = allowCrowdReporting,
    )

    @Test
    fun `crowding can be reported towards the destination only where the journey allows it`() {
        // The explicit String type on the first matcher tells the compiler which parameter type to
        // match.
        coEvery { getJourney(any<String>(), any(), any(), any(), any(), any()) } returns
            GetJourneyResult.Data(journey(allowCrowdReporting = true))
        val allowed = viewModel().uiState.value as TrainDetailsViewState.Content
        // With reporting allowed, Available carries the destination stop's code, the same 8400530
        // given in journey().
        assertEquals(CrowdReportingState.Available("8400530"), allowed.crowdReportingState)
        assertEquals(TEST_LEG, allowed.leg)

        coEvery { getJourney(any<String>(), any(), any(), any(), any(), any()) } returns
            GetJourneyResult.Data(journey(allowCrowdReporting = false))
        // A fresh view model is built after restubbing, so its load sees the journey that
        // disallows reporting.
        val refused = viewModel().uiState.value as TrainDetailsViewState.Content
        assertEquals(CrowdReportingState.Unavailable, refused.crowdReportingState)
    }

    @Test
    fun `a stop without its stop entry still gives a leg, without name or code`() {
        coEvery { getJourney(any<String>(), any(), any(), any(), any(), any()) } returns
            // A JourneyStop with default fields has no stop location set.
            GetJourneyResult.Data(Journey(stops = listOf(JourneyStop())))

        val leg = (viewModel().uiState.value as TrainDetailsViewState.Content).journeyLegs.single()

        // Missing stop data becomes an empty name and a null code, not an error state.
        assertEquals("" to null, leg.name to leg.uicCode)
    }

    @Test
    fun `invalid journey parameters give an error without retry, other failures one with retry`() {
        coEvery { getJourney(any<String>(), any(), any(), any(), any(), any()) } returns GetJourneyResult.InvalidParams
        // InvalidParams maps to an error the user cannot retry. Empty, another failure, maps to
        // one that can be retried.
        assertEquals(TrainDetailsViewState.Error(canRetry = false), viewModel().uiState.value)

        coEvery { getJourney(any<String>(), any(), any(), any(), any(), any()) } returns GetJourneyResult.Empty
        assertEquals(TrainDetailsViewState.Error(canRetry = true), viewModel().uiState.value)
    }
}
