/*
 * Walks the trip ticket flow against a local Backend. A planned trip is read from the planner
 * endpoint with raw OkHttp and Gson. That trip's ctxRecon then passes through the configure,
 * update, confirm, personal info and payment URL use cases. Prices are checked against the trip's
 * own fare rather than a fixed amount, and after the payment page the order is fetched again.
 */
package nl.ns.lib.buytickets.data.usecase

import backend.Backend
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.buytickets.data.api.createBuyTicketsApiService
import nl.ns.lib.buytickets.data.api.response.InlineMessageType
import nl.ns.lib.buytickets.data.api.response.ReviewAndPaymentScreenResponse
import nl.ns.lib.buytickets.domain.model.CtxRecon
import nl.ns.lib.buytickets.domain.model.Payment
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TravelType
import nl.ns.lib.buytickets.domain.model.configureorder.TripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmPersonalInfoResult
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelectionResult
import nl.ns.lib.buytickets.domain.usecase.PaymentUrlResult
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Buying a ticket for a planned trip, from the configure screen up to the payment, against the backend stand-in. */
class BuyTripTicketTest {

    private val backend = Backend().start()
    /**
     * Redirects are not followed, so the payment page's Location header can be read instead of
     * being fetched; the API service shares this client.
     */
    private val client = OkHttpClient.Builder().followRedirects(false).build()
    private val service = createBuyTicketsApiService(Environment.Dynamic(backend.url), client)

    @After
    fun stop() = backend.stop()

    @Test
    fun `a ticket for a planned trip is ordered and priced, and the order stays unpaid after the payment page`() = runBlocking {
        // Fetched directly, outside the use cases, only to obtain a trip's ctxRecon and its fare.
        val trips = client.newCall(Request.Builder().url("${backend.url}/planner-api/api/v3/trips?fromStation=UT&toStation=ASD").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val trip = trips["trips"].asJsonArray.first().asJsonObject
        // The fare in cents for one adult on one journey; for example, a fare of 1000 makes the
        // expected order total 4000.
        val fare = trip["productFare"].asJsonObject["priceInCents"].asInt

        val configure = GetConfigureTripOrderScreenImpl(service)(trip["ctxRecon"].asString).getOrThrow()
        // The configure screen opens at exactly the trip's fare before anything is changed.
        assertEquals(fare, configure.totalPrice.priceInCents)
        // A return journey for two adults in second class: 2 travellers times 2 journeys gives 4
        // times the fare, which is also sent as expectedPriceInCents.
        val selection = TripOrderSelection(
            CtxRecon(trip["ctxRecon"].asString), TravelType.RETURN, false, null, TravelClass.SECOND_CLASS,
            numberOfAdults = 2, numberOfYouth = null, numberOfChildren = 0, tariff = null,
            isDepartureSupplementSelected = null, isReturnSupplementSelected = null, expectedPriceInCents = 4 * fare,
        )
        assertEquals(4 * fare, UpdateTripOrderSelectionImpl(service)(selection).getOrThrow().totalPrice.priceInCents)

        // The cast assumes the personal-info branch; any other result type throws
        // ClassCastException and fails the test.
        val personalInfo = (ConfirmTripOrderSelectionImpl(service)(selection).getOrThrow() as ConfirmTripOrderSelectionResult.PersonalInfo).screen
        val passengers = personalInfo.passengersSection.passengers.map {
            it.copy(initials = it.initials.copy(value = "J"), surname = it.surname.copy(value = "Jansen"))
        }
        assertEquals(2, passengers.size)
        val review = (ConfirmPersonalInfoImpl(service)(personalInfo.cartId.value, "j@example.org", passengers).getOrThrow()
            as ConfirmPersonalInfoResult.ReviewAndPayment).screen
        assertEquals(4 * fare, review.order.orderSummary.totalPrice.priceInCents)

        // The review screen's pay button supplies the request path; terms are accepted, marketing
        // mails declined, iDEAL chosen, and no order data is sent.
        val payment = CreatePaymentUrlImpl(service)(review.payButton.requestPath, Payment(true, false, Payment.PaymentMethod.IDEAL, null))
            .getOrThrow() as PaymentUrlResult.PaymentUrl
        // The billing stand-in takes no payment: its page sends the traveller straight back to the app's return link.
        val back = client.newCall(Request.Builder().url(payment.url).build()).execute().use { it.header("Location")!! }
        // The actual Location is the assertion message, so a failure shows where the page
        // redirected; the return link must carry the new order's id.
        assertTrue(back, back.startsWith("rpx://rpx/rpx/payedTicket?id=${payment.orderData.orderId.value}"))
        val order = service.getOrder(payment.orderData.orderId.value, payment.orderData.orderNumber.value).screenResponse
        // The order fetched again by id and number comes back as a review screen with a WARNING
        // inline message.
        assertEquals(InlineMessageType.WARNING, (order as ReviewAndPaymentScreenResponse).inlineMessage?.type)
    }
}
