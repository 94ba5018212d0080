/*
 * Checks InitiatePaymentViewModel.executePayment in two cases: the terms are not accepted, or the
 * payment request fails. All collaborators are mocks, and the shared basket mock is set up per
 * test. Main is swapped for an unconfined test dispatcher, so coroutines launched by the view
 * model run before executePayment returns.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment

import android.app.Application
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.ticket.domain.usecase.ExecutePaymentRequest
import nl.ns.lib.ticket.domain.usecase.GetTicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasketPrefillData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitiatePaymentViewModelTest {

    /**
     * Relaxed, so properties the tests don't stub return default values instead of throwing.
     */
    private val basket = mockk<TicketBasket>(relaxed = true)
    private val executePaymentRequest = mockk<ExecutePaymentRequest>()

    /**
     * Each call builds a new view model, with fresh mocks for everything except the basket and the
     * payment request.
     */
    private fun viewModel(): InitiatePaymentViewModel {
        val getTicketBasket = mockk<GetTicketBasket>()
        // Only the uuid "basket" is stubbed, which matches the ticketBasketUuid passed below.
        every { getTicketBasket("basket") } returns basket
        val prefill = mockk<GetTicketBasketPrefillData>()
        coEvery { prefill.getEmail() } returns "traveller@example.nl"
        return InitiatePaymentViewModel(
            ticketBasketUuid = "basket",
            ticketAnalytics = mockk(relaxed = true),
            getTicketBasket = getTicketBasket,
            storeTicketBasket = mockk(relaxed = true),
            storeTicketBasketPrefillData = mockk(relaxed = true),
            executePaymentRequest = executePaymentRequest,
            ticketBasketDataProvider = mockk(relaxed = true),
            validateEmailPattern = { it.contains("@") },
            getTicketBasketPrefillData = prefill,
            updateTicketBasket = mockk(relaxed = true),
        ).also { it.state.observeForever { } }
    }

    @Before
    fun setUp() {
        // Must run before the view model is built, so the view model's coroutines use the test
        // dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        every { basket.email } returns "traveller@example.nl"
        every { basket.selectedPaymentMethod } returns PaymentMethod.CREDITCARD
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `no payment is requested while the terms are not accepted`() {
        // With the terms not accepted, the view model must stop before it requests a payment.
        every { basket.isConditionsAccepted } returns false
        val viewModel = viewModel()

        viewModel.executePayment()

        assertFalse(viewModel.validation.value!!.isConditionsAccepted)
        // exactly = 0 shows that the request was never made, not only that it failed.
        coVerify(exactly = 0) { executePaymentRequest(any()) }
    }

    @Test
    fun `a failed payment request shows the error and opens no payment page`() {
        every { basket.isConditionsAccepted } returns true
        // A Kotlin Result failure stands for an offline payment request.
        coEvery { executePaymentRequest(basket) } returns Result.failure(IllegalStateException("offline"))
        val viewModel = viewModel()

        viewModel.executePayment()

        assertEquals(InitiatePaymentViewModel.State.Error, viewModel.state.value)
        // No navigation value means that no payment page is opened after the failure.
        assertNull(viewModel.navigation.value)
    }
}
