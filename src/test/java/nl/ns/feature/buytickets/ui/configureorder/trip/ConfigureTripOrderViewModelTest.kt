/*
 * Drives ConfigureTripOrderViewModel with a fixed screen from a stub loader and MockK fakes for
 * the update and confirm use cases. Dispatchers.Main is replaced by an unconfined test dispatcher,
 * so coroutines the view model starts on Main run eagerly on the calling thread up to their first
 * suspension. One test captures the TripOrderSelection sent for pricing after the adult count
 * changes and compares it with values taken from the screen. The other holds confirmation open
 * with a CompletableDeferred so that a second tap lands while the first is still suspended.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import io.mockk.slot
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.lib.buytickets.domain.model.Button
import nl.ns.lib.buytickets.domain.model.CtxRecon
import nl.ns.lib.buytickets.domain.model.TEST_EXPLAINER
import nl.ns.lib.buytickets.domain.model.TEST_NODES_WITH_CARRIERS
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderNumberOfTicketsSelector
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderRetryButton
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelDate
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreenRoute
import nl.ns.lib.buytickets.domain.model.configureorder.NumberOfTicketsSelection
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_ORDER_TOTAL_PRICE
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_ORDER_TRAVEL_TYPE
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TravelDateRestrictions
import nl.ns.lib.buytickets.domain.model.configureorder.TravelType
import nl.ns.lib.buytickets.domain.model.configureorder.TripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelectionResult
import nl.ns.lib.buytickets.domain.usecase.GetConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.usecase.UpdateTripOrderSelection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ConfigureTripOrderViewModelTest {

    /**
     * All selectors differ only in the last argument, which the expected selection reads as the
     * current count: selector(0) in the children slot gives numberOfChildren = 0.
     */
    private fun selector(value: Int) = ConfigureOrderNumberOfTicketsSelector("Tickets", null, null, 0, 9, value)

    /**
     * The same date fills the travel date and both date arguments of the restrictions.
     */
    private val date = LocalDate.of(2025, 3, 20)

    /**
     * The expected selection comes from this screen. selectedTariffId gives tariff "tariff-1", the
     * null youth slot gives numberOfYouth = null, and the null supplementSection goes with both
     * supplement flags being null. The test also expects the shared fixtures to yield one-way
     * travel, second class and a total of 2090 cents.
     */
    private val screen = ConfigureTripOrderScreen(
        inlineMessage = null,
        title = "Tickets",
        route = ConfigureTripOrderScreenRoute("Route", TEST_EXPLAINER, TEST_NODES_WITH_CARRIERS),
        travelType = TEST_CONFIGURE_ORDER_TRAVEL_TYPE,
        travelDate = ConfigureOrderTravelDate("Date", date, TravelDateRestrictions(date, date, emptyList()), null, null, null),
        travelClass = TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS,
        numberOfTicketsSelection = NumberOfTicketsSelection("Travellers", selector(1), null, selector(0), null, null),
        selectedTariffId = "tariff-1",
        tariffsSection = null,
        supplementSection = null,
        totalPrice = TEST_CONFIGURE_ORDER_TOTAL_PRICE,
        confirmButton = Button("Order", null),
        retryButton = ConfigureOrderRetryButton("retry", "Retry", "Loading"),
        orderNotPossibleButton = null,
    )

    /**
     * A plain object instead of a mock: it answers every ctxRecon with the same successful screen
     * and needs no stubbing.
     */
    private val getScreen = object : GetConfigureTripOrderScreen {
        override suspend fun invoke(ctxRecon: String) = Result.success(screen)
    }
    /**
     * A strict mock: any call that has not been stubbed throws, so only calls a test sets up may
     * reach it.
     */
    private val updateSelection = mockk<UpdateTripOrderSelection>()

    @Before
    fun setUp() {
        // With UnconfinedTestDispatcher as Main, a launched coroutine runs straight away inside
        // the calling method, so its effects are visible on the next line.
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        // Restores the real Main dispatcher so later tests in the JVM do not keep the test
        // dispatcher.
        Dispatchers.resetMain()
    }

    @Test
    fun `chosen travellers go into the trip order selection that is priced`() {
        // The slot keeps the argument of the matching call so it can be compared after the call
        // has returned.
        val selection = slot<TripOrderSelection>()
        // Answering with the same screen means the update leaves the screen data unchanged.
        coEvery { updateSelection(capture(selection)) } returns Result.success(screen)
        // confirmTripOrderSelection is strict because this path must not order; the relaxed
        // tracker absorbs any analytics calls.
        val viewModel = ConfigureTripOrderViewModel(
            ctxRecon = "ctx-recon",
            getConfigureTripOrderScreen = getScreen,
            updateTripOrderSelection = updateSelection,
            confirmTripOrderSelection = mockk(),
            navigator = BuyTicketsNavigator(),
            analyticsTracker = mockk(relaxed = true),
        )

        // The change runs synchronously under the unconfined dispatcher, so the pricing call has
        // already happened when the checks run.
        viewModel.onNumberOfAdultsChanged(2)

        // exactly = 1 rules out a second pricing request caused by one change.
        coVerify(exactly = 1) { updateSelection(any()) }
        // Trace: "ctx-recon" is wrapped as CtxRecon, adults becomes 2 from the call while the
        // screen still says 1, children stays 0, youth stays null, and no return date or
        // supplement choices are present.
        assertEquals(
            TripOrderSelection(
                ctxRecon = CtxRecon("ctx-recon"),
                travelType = TravelType.ONE_WAY,
                returnOnDifferentDateClicked = false,
                returnDate = null,
                travelClass = TravelClass.SECOND_CLASS,
                numberOfAdults = 2,
                numberOfYouth = null,
                numberOfChildren = 0,
                tariff = "tariff-1",
                isDepartureSupplementSelected = null,
                isReturnSupplementSelected = null,
                expectedPriceInCents = 2090,
            ),
            selection.captured,
        )
    }

    @Test
    fun `a second order tap while the order is being confirmed sends no second order`() {
        val answer = CompletableDeferred<Result<ConfirmTripOrderSelectionResult>>()
        val confirmSelection = mockk<ConfirmTripOrderSelection>()
        // coAnswers suspends the caller on await instead of returning at once.
        coEvery { confirmSelection(any()) } coAnswers { answer.await() }
        val viewModel = ConfigureTripOrderViewModel(
            ctxRecon = "ctx-recon",
            getConfigureTripOrderScreen = getScreen,
            updateTripOrderSelection = updateSelection,
            confirmTripOrderSelection = confirmSelection,
            navigator = BuyTicketsNavigator(),
            analyticsTracker = mockk(relaxed = true),
        )

        // This tap runs until it suspends in the confirm call; the next tap then arrives while
        // that confirmation is still in flight.
        viewModel.onOrderButtonClicked()
        viewModel.onOrderButtonClicked()
        // Completing lets the pending coroutine finish. A failure avoids having to build a
        // ConfirmTripOrderSelectionResult, and the outcome plays no part in the check.
        answer.complete(Result.failure(IllegalStateException("no connection")))

        coVerify(exactly = 1) { confirmSelection(any()) }
    }
}
