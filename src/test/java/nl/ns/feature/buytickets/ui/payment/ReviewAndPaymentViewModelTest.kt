/*
 * Runs the pay action of ReviewAndPaymentViewModel against a relaxed screen mock whose pay path,
 * terms, newsletter and iDEAL choices are stubbed. With Main unconfined, onPayButtonClicked
 * completes synchronously. The test then checks the payment request built from the screen, the
 * stored open order, the analytics event derived from the tracking data, and navigation to the
 * returned payment URL.
 */
package nl.ns.feature.buytickets.ui.payment

import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.WebLinkDestination
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.buytickets.domain.model.OrderData
import nl.ns.lib.buytickets.domain.model.OrderId
import nl.ns.lib.buytickets.domain.model.OrderNumber
import nl.ns.lib.buytickets.domain.model.Payment
import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen
import nl.ns.lib.buytickets.domain.model.Tracking
import nl.ns.lib.buytickets.domain.usecase.CreatePaymentUrl
import nl.ns.lib.buytickets.domain.usecase.PaymentUrlResult
import nl.ns.lib.buytickets.domain.usecase.ProcessOpenOrder
import org.junit.After
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ReviewAndPaymentViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `paying requests the payment url with the screen's choices, stores the open order and opens the payment page`() {
        // MockK's chained stubbing builds the nested payButton, termsAndConditions and other child
        // mocks; anything left unstubbed returns relaxed defaults.
        val screen = mockk<ReviewAndPaymentScreen>(relaxed = true)
        every { screen.payButton.requestPath } returns "/orders/1/pay"
        every { screen.termsAndConditions.isChecked } returns true
        every { screen.newsletterPreference.isChecked } returns false
        every { screen.paymentMethods.ideal.isSelected } returns true
        val orderData = OrderData(OrderId("1"), OrderNumber("E1"))
        val createPaymentUrl = mockk<CreatePaymentUrl>()
        coEvery { createPaymentUrl(any(), any()) } returns
            // Tracking carries 500 and "ideal", which the analytics check expects to see as value
            // 5.0 and payment_type "ideal".
            Result.success(PaymentUrlResult.PaymentUrl("https://pay.example/1", orderData, Tracking(500, "ideal", emptyList())))
        val processOpenOrder = mockk<ProcessOpenOrder>(relaxed = true)
        // Stubbed to null so the view model finds no previously stored open order.
        every { processOpenOrder.getOpenOrder() } returns null
        val navigator = mockk<BuyTicketsNavigator>(relaxed = true)
        val analyticsTracker = mockk<AnalyticsTracker>(relaxed = true)

        // "kaartverkoop" is passed as the buying flow. The click runs the whole payment path
        // before the verifications.
        ReviewAndPaymentViewModel("kaartverkoop", screen, navigator, createPaymentUrl, analyticsTracker, processOpenOrder)
            .onPayButtonClicked()

        coVerify {
            // The Payment is built from the stubs: terms checked true, newsletter false, and iDEAL
            // because its option reports isSelected.
            createPaymentUrl("/orders/1/pay", Payment(true, false, Payment.PaymentMethod.IDEAL, null))
        }
        // The order data from the payment result is what gets stored as the open order.
        verify { processOpenOrder.storeOpenOrder(orderData) }
        // Trace: 500 from Tracking becomes value 5.0, that is 500 / 100.
        verify { analyticsTracker.trackEvent("add_payment_info", match<Map<String, Any>> { it["payment_type"] == "ideal" && it["value"] == 5.0 }) }
        // The payment URL from the result goes to the navigator as a web-link destination.
        coVerify { navigator.navigate(WebLinkDestination("https://pay.example/1"), any()) }
    }
}
