package nl.ns.feature.planner.advice

import androidx.lifecycle.SavedStateHandle
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.planner.trip.list.item.error.MivaTecErrorMessage
import nl.ns.component.planner.trip.list.state.LoadingState
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.SelectedTripRepository
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.RetrieveMivaTec
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class MivaTecViewModelTest {

    private val request = TravelRequest(addChangeTransferTime = 3)
    private val advice = mockk<MivaTec>(relaxed = true)
    private val mivaTecFlow = MutableStateFlow<MivaTec?>(null)
    private val selectedTrip = MutableStateFlow<Trip?>(null)
    private val retrieveMivaTec = mockk<RetrieveMivaTec>()
    private val validator = mockk<TravelRequestValidator> { every { this@mockk(any()) } returns emptyList() }
    private val selectedTripRepository = mockk<SelectedTripRepository>(relaxed = true) {
        every { this@mockk.selectedTrip } returns this@MivaTecViewModelTest.selectedTrip
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun viewModel() = MivaTecViewModel(
        handle = SavedStateHandle(),
        shouldPlanDirectly = false,
        travelRequestRepository = mockk {
            every { travelRequest } returns MutableStateFlow(request)
            every { currentTravelRequest } returns request
        },
        mivaTecRepository = mockk<MivaTecRepository> {
            every { mivaTec } returns mivaTecFlow
            every { currentMivaTec } answers { mivaTecFlow.value }
        },
        selectedTripRepository = selectedTripRepository,
        modifyTravelRequest = { request },
        validateTravelRequest = validator,
        logPlanJourneyEvent = mockk(relaxed = true),
        retrieveMivaTec = retrieveMivaTec,
        cleanUpMivaTec = mockk(relaxed = true),
        featureTipRepository = mockk { every { getActiveFeatureTip() } returns flowOf(null) },
        analyticsTracker = mockk(relaxed = true),
        featureFlagRepository = mockk(relaxed = true),
        getMivaTecOptions = mockk { every { this@mockk() } returns flowOf(emptyList()) },
        getTravelOptionsFilterCounter = mockk { every { this@mockk() } returns flowOf(0) },
        travelAssistanceEnabled = mockk { every { stream } returns MutableStateFlow(false) },
    )

    @Test
    fun `refresh clears the selection and shows the advice the repository then holds`() {
        coEvery { retrieveMivaTec(RetrieveMivaTec.Action.ForceRefresh) } coAnswers {
            mivaTecFlow.value = advice
            MivaTecResult.Success(advice)
        }
        val viewModel = viewModel()

        viewModel.onRefresh()

        verify { selectedTripRepository.resetSelection() }
        assertEquals(MivaTecViewModel.State.MivaTecAvailable(advice, null), viewModel.state.value)
        assertEquals(LoadingState.Idle, viewModel.loadingState.value)
    }

    @Test
    fun `no internet is an error screen without advice and only a toast over shown advice`() {
        coEvery { retrieveMivaTec(any()) } returns MivaTecResult.Error.NoInternet
        val viewModel = viewModel()

        viewModel.onRefresh()

        assertTrue((viewModel.state.value as MivaTecViewModel.State.Error).message is MivaTecErrorMessage.NoInternet)
        assertNull(viewModel.warningMessageToast.value)

        mivaTecFlow.value = advice
        viewModel.onRefresh()

        assertEquals(MivaTecViewModel.State.MivaTecAvailable(advice, null), viewModel.state.value)
        assertEquals(MessageToastType.ERROR, viewModel.warningMessageToast.value?.type)
    }

    @Test
    fun `an invalid request shows its first error and is not planned`() {
        every { validator(request) } returns listOf(
            TravelRequestValidationError.DEPARTURE_SAME_AS_ARRIVAL,
            TravelRequestValidationError.DATE_IN_THE_PAST,
        )
        val viewModel = viewModel()

        viewModel.onTravelRequestUpdated(request)

        assertEquals(
            MivaTecViewModel.State.InvalidTravelRequest(TravelRequestValidationError.DEPARTURE_SAME_AS_ARRIVAL),
            viewModel.state.value,
        )
        coVerify(exactly = 0) { retrieveMivaTec(any()) }
    }
}
