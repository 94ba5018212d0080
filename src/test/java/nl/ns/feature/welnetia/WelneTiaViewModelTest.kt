package nl.ns.feature.welnetia

import io.mockk.coEvery
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.framework.result.Result
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.SelectionSource
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaFilters
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterestImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class WelneTiaViewModelTest {

    private val selectedPointOfInterest = SelectedPointOfInterestImpl()

    private val getWelneTiaFilters = mockk<GetWelneTiaFilters> {
        coEvery { getFilters() } returns Result.Success(emptyList())
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun viewModel() = WelneTiaViewModel(
        bottomSheetState = emptyList(),
        userTappedPoiUri = null,
        deeplinkType = null,
        selectedPointOfInterest = selectedPointOfInterest,
        latestMapLocation = mockk(relaxed = true),
        getWelneTiaFilters = getWelneTiaFilters,
        welneTiaAnalytics = mockk(relaxed = true),
        disruptionsController = mockk(relaxed = true),
    )

    @Test
    fun `a selected station opens its sheet and closing it goes back to around me without a selection`() = runTest {
        val viewModel = viewModel()
        val station = WelneTiaLocation.NavigatableLocation.Station(
            id = "8400621", idType = "uic", lat = 52.089, lng = 5.110, distance = null,
            category = mockk(relaxed = true), description = mockk(relaxed = true),
            stopCode = "UT", providerMarkerInfo = mockk(relaxed = true),
        )

        selectedPointOfInterest.set(SelectedPoi.SelectedLocation(station, SelectionSource.MAP))
        assertEquals(BottomSheetContentState.TrainStation, viewModel.bottomSheetStates.value.last())

        viewModel.onBottomSheetCloseClicked()
        assertEquals(listOf(BottomSheetContentState.AroundMe), viewModel.bottomSheetStates.value)
        assertTrue(selectedPointOfInterest.get().first() is SelectedPoi.None)
    }
}
