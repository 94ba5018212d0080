/*
 * Runs the ticket import end to end on Robolectric with a real MobileTicketsRepository, a mocked
 * API service and a PDF extractor that always fails. answerOrder stubs the single order call with
 * a chosen payment status, and the tests then collect the import flow. A paid order should emit
 * the waiting, retrieving and downloading events, then ImportSucceeded, and persist the ticket
 * with the order's share URL even though the PDF step fails. An open payment should throw
 * PendingPaymentException and store nothing. A paid import's flow must also complete by itself.
 */
package nl.ns.feature.usetickets.legacy.domain.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.mockk.every
import io.mockk.mockk
import io.reactivex.Single
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ns.android.database.MobileTicketsRepository
import nl.ns.feature.usetickets.legacy.data.RxTicketPdfExtractor
import nl.ns.feature.usetickets.legacy.data.TicketApiService
import nl.ns.feature.usetickets.legacy.data.response.PaymentResponse
import nl.ns.feature.usetickets.legacy.data.response.TicketAndPaymentResponse
import nl.ns.feature.usetickets.legacy.data.response.TicketResponse
import nl.ns.feature.usetickets.legacy.data.response.TicketResponseMapper
import nl.ns.framework.network.model.Representation
import nl.ns.lib.data_common.api.Link
import nl.ns.lib.usetickets.legacy.domain.ImportTicketEvent
import nl.ns.lib.usetickets.legacy.domain.model.PendingPaymentException
import nl.ns.lib.usetickets.legacy.domain.usecase.GetTicketOrder
import nl.ns.lib.usetickets.legacy.domain.usecase.PersistTickets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportTicketsImplTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Clearing the repository at construction removes rows left by earlier tests. JUnit builds a
     * new instance for each test, so this runs before each one.
     */
    private val repository = MobileTicketsRepository(context).apply { deleteAll() }
    private val ticketApiService = mockk<TicketApiService>()
    private val pdfExtractor = mockk<RxTicketPdfExtractor> {
        // Every extraction fails with an IOException. Since the paid import still ends in
        // ImportSucceeded, the tests show that a failed PDF step does not stop the import.
        every { createImagesFromTicketPdf(any(), any()) } returns Single.error(IOException("offline"))
    }
    private val importTickets = ImportTicketsImpl(
        ImportTickets(ticketApiService, pdfExtractor, context, PersistTickets(repository), GetTicketOrder(), TicketResponseMapper())
    )

    private fun answerOrder(status: PaymentResponse.Status) {
        val payment = mockk<PaymentResponse> {
            // this@mockk points at the mock's own status property. A bare status would be the
            // function parameter, which shadows it.
            every { this@mockk.status } returns status
            // isSuccess is true only for SUCCESS, so the OPEN case looks unpaid to the import.
            every { isSuccess } returns (status == PaymentResponse.Status.SUCCESS)
        }
        val ticket = TicketResponse(
            barcodeBase64 = "", displayNames = null, documentNo = "doc", fromStationVerkorting = "Ut",
            iconImage = Link("icon"), initials = "J", lastName = "Jansen", orderId = "order-1", ticketId = "traveller",
            intershopProductName = "Enkele reis", returnDate = null, secutixMobilePDFLink = "https://tickets.example/A.pdf",
            secutixTicketId = "A", toStationVerkorting = "Asd", travelClass = "2", travelDate = LocalDate.of(2030, 1, 1),
        )
        // The stub matches only these exact arguments, including the null. A call with anything
        // else throws from mockk.
        every { ticketApiService.retrieveOrder("order-1", "detail-1", null) } returns
            // The share URL given here is the one later read back from the stored ticket.
            Single.just(Representation(TicketAndPaymentResponse(payment, listOf(ticket), "https://share.example", "detail-1")))
    }

    @Test
    fun importStoresThePaidOrdersTicketsAndStopsOnAnOpenPayment() = runBlocking {
        answerOrder(PaymentResponse.Status.SUCCESS)
        // The four events of a paid import are taken.
        val events = importTickets("order-1", "detail-1").take(4).toList()

        assertEquals(
            listOf(ImportTicketEvent.WaitingForPayment, ImportTicketEvent.RetrievingTicket, ImportTicketEvent.DownloadingPDFs),
            events.take(3)
        )
        // The cast throws if the fourth event is not ImportSucceeded, which fails the test.
        val succeeded = events.last() as ImportTicketEvent.ImportSucceeded
        assertEquals("A", succeeded.tickets.single().secutixTicketId)
        // The row is looked up by the secutix ticket id "A", which shows that the share URL from
        // the order response was saved with the ticket.
        assertEquals("https://share.example", repository.findTicket("A").get().shareUrl)

        // The repository is emptied so the check below sees only what the open-payment import
        // writes.
        repository.deleteAll()
        answerOrder(PaymentResponse.Status.OPEN)
        // assertThrows takes a lambda that cannot suspend, so the flow is collected inside a
        // nested runBlocking. toList runs it until the exception.
        assertThrows(PendingPaymentException::class.java) { runBlocking { importTickets("order-1", "detail-1").toList() } }
        assertTrue(repository.retrieveTickets().isEmpty())
    }

    @Test
    fun aPaidImportEndsAfterItsSuccessEvent() = runBlocking {
        answerOrder(PaymentResponse.Status.SUCCESS)

        // If the flow never completes after success, withTimeout fails the test after 5 seconds
        // instead of letting it hang.
        val events = withTimeout(5_000) { importTickets("order-1", "detail-1").toList() }

        assertTrue(events.last() is ImportTicketEvent.ImportSucceeded)
    }
}
