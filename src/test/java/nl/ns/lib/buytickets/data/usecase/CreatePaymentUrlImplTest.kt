/*
 * Unit-tests CreatePaymentUrlImpl against a MockK BuyTicketsApiService. The first test captures
 * the request body in a slot to check what the use case builds from a Payment. It also checks that
 * a payment URL response becomes PaymentUrlResult.PaymentUrl with its order data. The second test
 * covers the process-order screen branch and a thrown IOException returned as a failed Result.
 */
package nl.ns.lib.buytickets.data.usecase

import io.mockk.coEvery
import io.mockk.mockk
import io.mockk.slot
import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.request.PaymentUrlRequest
import nl.ns.lib.buytickets.data.api.response.BuyTicketsScreenResponse
import nl.ns.lib.buytickets.data.api.response.OrderDataResponse
import nl.ns.lib.buytickets.data.api.response.PaymentUrlResponse
import nl.ns.lib.buytickets.data.api.response.ProcessOrderScreenResponse
import nl.ns.lib.buytickets.domain.model.OrderData
import nl.ns.lib.buytickets.domain.model.OrderId
import nl.ns.lib.buytickets.domain.model.OrderNumber
import nl.ns.lib.buytickets.domain.model.Payment
import nl.ns.lib.buytickets.domain.usecase.PaymentUrlResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CreatePaymentUrlImplTest {

    private val service = mockk<BuyTicketsApiService>()
    /**
     * A credit card payment tied to an existing order, so the request's orderData can be checked.
     */
    private val payment = Payment(
        acceptTermsAndConditions = true,
        optInForMarketingEmails = false,
        paymentMethod = Payment.PaymentMethod.CREDITCARD,
        orderData = OrderData(OrderId("order-1"), OrderNumber("42")),
    )

    @Test
    fun `a payment url comes back with its order, the request carries the method and the return url`() = runBlocking {
        // Filled when the mocked call runs, holding the request body the use case built.
        val request = slot<PaymentUrlRequest>()
        // Stubbed only for the "v1/pay" path, so any other path would make MockK throw for lack of
        // an answer.
        coEvery { service.createPaymentUrl("v1/pay", capture(request)) } returns
            PaymentUrlResponse(paymentUrl = "https://pay.example/abc", orderData = OrderDataResponse("order-1", "42"))

        val result = CreatePaymentUrlImpl(service)("v1/pay", payment).getOrThrow() as PaymentUrlResult.PaymentUrl

        assertEquals("https://pay.example/abc", result.url)
        assertEquals(OrderData(OrderId("order-1"), OrderNumber("42")), result.orderData)
        assertEquals("CREDITCARD", request.captured.paymentMethod.type)
        // Only the return URL's host is checked here, not its path or query.
        assertEquals("rpx", request.captured.returnUrl.host)
        assertEquals("order-1", request.captured.orderData?.orderId)
    }

    @Test
    fun `a process-order screen hands on its texts, a network error becomes a failure`() = runBlocking {
        coEvery { service.createPaymentUrl(any(), any()) } returns
            // The same endpoint answers with a screen instead of a URL, and the use case turns it
            // into the ProcessOrder result.
            BuyTicketsScreenResponse(ProcessOrderScreenResponse("Processing", "One moment", "Still busy", 5000))

        val processing = CreatePaymentUrlImpl(service)("v1/pay", payment).getOrThrow() as PaymentUrlResult.ProcessOrder
        assertEquals("Processing", processing.screen.title)
        assertEquals("One moment", processing.screen.text)

        // Re-stubbing replaces the earlier answer, so the next call throws.
        coEvery { service.createPaymentUrl(any(), any()) } throws IOException("offline")
        assertTrue(CreatePaymentUrlImpl(service)("v1/pay", payment).exceptionOrNull() is IOException)
    }
}
