/*
 * Checks how IntentOrderProvider turns the data URI of the intent that started an activity into
 * OrderInformation. An rpx import link becomes a download order built from its orderID and
 * travelerID query values. A payment return link is resolved through
 * TicketBasketRepository.getOngoingOrder with its uuid value, and it becomes an import order, or
 * Invalid when no basket is found.
 */
package nl.ns.android.ui.tickets.importing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import io.mockk.every
import io.mockk.mockk
import nl.ns.android.domein.tickets.importeren.OrderInformation
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.ticket.domain.TicketBasketRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentOrderProviderTest {

    /**
     * Strict mock. The rpx test stubs nothing, because a download link is expected to be resolved
     * without any basket lookup.
     */
    private val basketRepository = mockk<TicketBasketRepository>()

    private fun orderFrom(intent: Intent): OrderInformation {
        // The activity is built with the intent so that the provider reads the URI from it.
        val activity = Robolectric.buildActivity(Activity::class.java, intent).get()
        return IntentOrderProvider(activity, basketRepository).getOrderInformation()
    }

    @Test
    fun `a verified rpx link downloads the traveller's tickets of the order`() {
        val order = orderFrom(Intent(Intent.ACTION_VIEW, Uri.parse("rpx://tickets/import?orderID=123&travelerID=456")))

        assertEquals(OrderInformation.ValidDownloadOrder(orderId = "123", travellerId = "456"), order)
    }

    @Test
    fun `a payment return link imports the ongoing order of its basket, with the return mac`() {
        val basket = mockk<TicketBasket>()
        every { basket.orderId } returns "123"
        every { basket.orderDetailId } returns "7"
        every { basketRepository.getOngoingOrder("abc") } returns basket

        val order = orderFrom(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.nl/payment/return?uuid=abc&RETURNMAC=mac1")))

        // The order id and order detail id come from the basket, not from the URI, and only the
        // RETURNMAC value comes from the query.
        assertEquals(OrderInformation.ValidImportOrder(basket, "123", "7", "mac1"), order)
    }

    @Test
    fun `a return link without an ongoing order is invalid`() {
        every { basketRepository.getOngoingOrder("abc") } returns null

        // There is no RETURNMAC here either, but the missing basket alone must already give
        // Invalid.
        val order = orderFrom(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.nl/payment/return?uuid=abc")))

        assertEquals(OrderInformation.Invalid, order)
    }
}
