/*
 * Imports tickets for an order that has just been placed. It first waits a delay, then retrieves
 * the order once and turns its payment state into either tickets or a typed failure. The invoke
 * chain follows the same pattern as DownloadTickets: helper callbacks push progress events into
 * the emitter, and PDF rendering falls back to the plain ticket. The tickets are then persisted
 * and resolved by GetTicketOrder before ImportSucceeded completes the stream. mapPaymentToTickets
 * is the decision point. Its exceptions travel down the chain to onImportFailed, which forwards
 * them unchanged so subscribers can branch on the exception type.
 */
package nl.ns.feature.usetickets.legacy.domain.usecase

import android.content.Context
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import nl.ns.feature.usetickets.legacy.data.RxTicketPdfExtractor
import nl.ns.feature.usetickets.legacy.data.TicketApiService
import nl.ns.feature.usetickets.legacy.data.response.PaymentResponse
import nl.ns.feature.usetickets.legacy.data.response.TicketAndPaymentResponse
import nl.ns.feature.usetickets.legacy.data.response.TicketResponseMapper
import nl.ns.framework.logging.LogNes
import nl.ns.framework.network.model.Representation
import nl.ns.lib.usetickets.legacy.domain.ImportTicketEvent
import nl.ns.lib.usetickets.legacy.domain.model.OrderIncompleteException
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation
import nl.ns.lib.usetickets.legacy.domain.model.PaymentFailedException
import nl.ns.lib.usetickets.legacy.domain.model.PendingPaymentException
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.usecase.GetTicketOrder
import nl.ns.lib.usetickets.legacy.domain.usecase.PersistTickets

@Suppress("LongParameterList")
class ImportTickets(
    private val ticketApiService: TicketApiService,
    private val rxTicketPdfExtractor: RxTicketPdfExtractor,
    private val context: Context,
    private val persistTickets: PersistTickets,
    private val getTicketOrder: GetTicketOrder,
    private val ticketResponseMapper: TicketResponseMapper
) {

    /**
     * With the default 5000 ms, the subscriber sees WaitingForPayment at once and RetrievingTicket
     * about five seconds later; a delay of 0 fires the timer immediately. The timer emits a single
     * tick, so the order is retrieved exactly once. DownloadingPDFs is sent once for the whole
     * list here, unlike DownloadTickets, which sends it per ticket.
     */
    @Suppress("LongMethod")
    operator fun invoke(
        info: OrderInformation.ValidImportOrder,
        initialDelayInMilliseconds: Long = 5000
    ): Observable<ImportTicketEvent> =
        Observable.create<ImportTicketEvent> { emitter ->
            Observable.timer(initialDelayInMilliseconds, TimeUnit.MILLISECONDS)
                .doOnSubscribe { onWaitingForPayment(emitter, it) }
                .doOnNext { onRetrievingTicket(emitter, it) }
                .flatMapSingle { retrieveOrderSingle(info, it) }
                .map(::extractPayload)
                .map { mapPaymentToTickets(it) }
                .doOnNext { onImportDownloadingPdfs(emitter, it) }
                .flatMapIterable { it }
                .concatMapSingle(::createImagesOrFallback)
                .toList()
                .flatMap(::persistAndRetrieve)
                .map { newImportSucceeded(it) }
                .subscribe(
                    { succeeded -> onImportSucceeded(emitter, succeeded) },
                    { throwable -> onImportFailed(emitter, throwable) }
                ).let(emitter::setDisposable)
        }

    private fun onWaitingForPayment(emitter: ObservableEmitter<ImportTicketEvent>, disposable: Disposable) {
        emitter.onNext(ImportTicketEvent.WaitingForPayment)
    }

    private fun onImportDownloadingPdfs(emitter: ObservableEmitter<ImportTicketEvent>, tickets: List<Ticket>) {
        emitter.onNext(ImportTicketEvent.DownloadingPDFs)
    }

    /**
     * Errors from the extractor are logged and replaced by the unchanged ticket, so one bad PDF
     * never aborts the import.
     */
    private fun createImagesOrFallback(ticket: Ticket): Single<Ticket> {
        return rxTicketPdfExtractor.createImagesFromTicketPdf(context, ticket)
            .onErrorReturn {
                LogNes.e(it, "createImagesFromTicketPdf failed")
                ticket
            }
    }

    private fun persistAndRetrieve(tickets: List<Ticket>): Single<List<Ticket>> {
        LogNes.i("persistAndRetrieveTickets")
        return persistAndRetrieveTickets(tickets)
    }

    private fun newImportSucceeded(tickets: List<Ticket>) = ImportTicketEvent.ImportSucceeded(tickets)

    private fun onRetrievingTicket(emitter: ObservableEmitter<ImportTicketEvent>, tick: Long) {
        emitter.onNext(ImportTicketEvent.RetrievingTicket)
    }

    private fun onImportSucceeded(emitter: ObservableEmitter<ImportTicketEvent>, succeeded: ImportTicketEvent.ImportSucceeded) {
        LogNes.i("Import Succeeded")
        emitter.onNext(succeeded)
        emitter.onComplete()
    }

    /**
     * The three expected order outcomes are logged at info level and anything else at error level.
     * Both branches pass the same throwable on to the subscriber.
     */
    private fun onImportFailed(emitter: ObservableEmitter<ImportTicketEvent>, throwable: Throwable) {
        if (throwable is PaymentFailedException ||
            throwable is PendingPaymentException ||
            throwable is OrderIncompleteException
        ) {
            LogNes.i(throwable, "Import Failed")
            emitter.onError(throwable)
        } else {
            LogNes.e(throwable, "Import Failed")
            emitter.onError(throwable)
        }
    }

    private fun retrieveOrderSingle(
        info: OrderInformation.ValidImportOrder,
        tick: Long
    ) = ticketApiService.retrieveOrder(info.orderId, info.orderDetailsId, info.returnMac)

    private fun extractPayload(representation: Representation<TicketAndPaymentResponse>) =
        representation.payload

    /**
     * All tickets are mapped before the payment is checked, but they are returned only when
     * payment succeeded and at least one ticket exists. A successful payment with two tickets
     * returns both, and a successful payment with none throws OrderIncompleteException. Status
     * OPEN throws PendingPaymentException, and any other unsuccessful status throws
     * PaymentFailedException.
     */
    private fun mapPaymentToTickets(payload: TicketAndPaymentResponse): List<Ticket> {
        val tickets = ticketResponseMapper.map(
            payload.ticketsResponses, orderDetailsId = payload.orderDetailId, orderShareUrl = payload.shareUrl
        )

        return if (payload.payment.isSuccess) {
            if (tickets.isNotEmpty()) {
                tickets
            } else {
                throw OrderIncompleteException()
            }
        } else if (payload.payment.status == PaymentResponse.Status.OPEN) {
            throw PendingPaymentException()
        } else {
            throw PaymentFailedException()
        }
    }

    /**
     * Persistence must finish before the order lookup, which receives the list that persistTickets
     * emits rather than the input list.
     */
    private fun persistAndRetrieveTickets(tickets: List<Ticket>) =
        persistTickets(tickets).flatMap { fetchTicketOrder(it) }

    private fun fetchTicketOrder(tickets: List<Ticket>) = getTicketOrder(tickets)

    companion object
}
