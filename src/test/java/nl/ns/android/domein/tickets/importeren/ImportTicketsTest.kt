/*
 * Checks that importing an order whose payment is still open and that has no tickets fails with
 * PaymentUnsuccessfulException carrying the OPEN status. The ticket API, the persisting step and
 * the other collaborators are MockK mocks. The computation scheduler is replaced by a
 * TestScheduler, so any delayed or repeated work in the import runs only when the test advances
 * virtual time.
 */
package nl.ns.android.domein.tickets.importeren

import android.content.Context
import io.mockk.every
import io.mockk.mockk
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.PaymentResponse
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.TicketAndPaymentResponse
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.TicketResponseMapper
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.service.backendapis.TicketApiService
import nl.ns.lib.data_common.api.Representation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ImportTicketsTest {

    /**
     * The handler is installed when the test instance is created, before ImportTickets schedules
     * anything. tearDown resets RxJavaPlugins so that other tests get the real schedulers again.
     */
    private val scheduler = TestScheduler().also { test -> RxJavaPlugins.setComputationSchedulerHandler { test } }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun anOpenPaymentWithoutTicketsFailsWithItsOpenStatus() {
        val payment = mockk<PaymentResponse> {
            every { status } returns PaymentResponse.Status.OPEN
            // Only status and isSuccess are stubbed. Reading any other member of this strict mock
            // throws.
            every { isSuccess } returns false
        }
        val ticketApiService = mockk<TicketApiService> {
            // The arguments, including the null third one, must match exactly what ImportTickets
            // passes. Otherwise MockK finds no answer and the call throws.
            every { retrieveOrder("order-1", "detail-1", null) } returns
                Single.just(Representation(TicketAndPaymentResponse(payment, emptyList(), "https://share.example", "detail-1")))
        }
        val persistTickets = mockk<PersistTickets> {
            // Persisting returns the same list it is given, so this step cannot fail on its own.
            every { this@mockk.invoke(any()) } answers { Single.just(firstArg<List<Ticket>>()) }
        }
        // The unnamed mockk() arguments are strict mocks, and any call made on them throws.
        val importTickets = ImportTickets(ticketApiService, mockk(), mockk<Context>(), persistTickets, mockk(), TicketResponseMapper())

        val observer = importTickets(OrderInformation.ValidImportOrder(orderId = "order-1", orderDetailsId = "detail-1")).test()
        // Advancing five virtual seconds runs any delayed work on the computation scheduler.
        // Without this step the observer might receive no terminal event at all.
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS)

        observer.assertError { it is ImportTickets.PaymentUnsuccessfulException }
        assertEquals(PaymentResponse.Status.OPEN, (observer.errors().single() as ImportTickets.PaymentUnsuccessfulException).paymentStatus)
    }
}
