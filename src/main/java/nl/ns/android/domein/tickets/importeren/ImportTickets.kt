/*
 * Imports an already placed order. After a five-second wait it fetches the order once, maps it to
 * tickets and checks the payment. It then turns each ticket's PDF into images, persists the
 * tickets and reloads the stored order. Progress events are pushed onto the outer emitter as side
 * effects of the inner chain, so a subscriber sees WaitingForPayment, RetrievingTicket, possibly
 * TicketSaleSucceeded, DownloadingPDFs, and finally ImportSucceeded followed by completion. Any
 * thrown exception, including the two nested ones, ends the outer stream through onError rather
 * than as an ImportFailed event.
 */
package nl.ns.android.domein.tickets.importeren

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.status.RxTicketPdfExtractor
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.PaymentResponse
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.TicketAndPaymentResponse
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.TicketResponseMapper
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.service.backendapis.TicketApiService
import timber.log.Timber

class ImportTickets(
    private val ticketApiService: TicketApiService,
    private val rxTicketPdfExtractor: RxTicketPdfExtractor,
    private val context: Context,
    private val persistTickets: PersistTickets,
    private val getTicketOrder: GetTicketOrder,
    private val ticketResponseMapper: TicketResponseMapper
) {

    /**
     * Thrown when the payment succeeded but the mapper produced an empty ticket list.
     */
    class OrderIncompleteException : Exception()
    /**
     * Carries the non-success status that the order response reported.
     */
    class PaymentUnsuccessfulException(val paymentStatus: PaymentResponse.Status) : Exception()

    operator fun invoke(info: OrderInformation.ValidImportOrder): Observable<ImportTicketEvent> {
        return Observable.create { emitter ->
            val disposable = Observable
                .timer(WAITING_FOR_PAYMENT_S, TimeUnit.SECONDS)
                .doOnSubscribe { emitter.onNext(ImportTicketEvent.WaitingForPayment) }
                .doOnNext { emitter.onNext(ImportTicketEvent.RetrievingTicket) }
                .flatMapSingle { ticketApiService.retrieveOrder(info.orderId, info.orderDetailsId, info.returnMac) }
                .map { it.payload as TicketAndPaymentResponse }
                .map {
                    // Tickets are mapped before the payment check so that the OPEN branch below
                    // has tickets to store.
                    val tickets: List<Ticket> = ticketResponseMapper.map(it.ticketsResponses, it.orderDetailId, it.shareUrl)
                    when (it.payment.isSuccess) {
                        true -> when (tickets.isEmpty()) {
                            true -> throw OrderIncompleteException()
                            false -> {
                                val ticketBasket = info.basket
                                // A missing basket only logs a warning, and the import goes on
                                // without the sale event.
                                if (ticketBasket != null) {
                                    emitter.onNext(ImportTicketEvent.TicketSaleSucceeded(ticketBasket))
                                } else {
                                    Timber.w("No TicketBasket could be found to track ticket sale for orderId:${info.orderId}")
                                }
                                tickets
                            }
                        }
                        else -> {
                            val paymentStatus = it.payment.status
                            when (paymentStatus) {
                                // An open payment still gets its tickets stored before it is reported as unsuccessful
                                PaymentResponse.Status.OPEN -> {
                                    // Blocks this pipeline thread until the tickets are stored.
                                    persistTickets(tickets)
                                        .blockingGet()
                                }
                                else -> {
                                }
                            }
                            // Every non-success status ends here, so an OPEN payment fails the
                            // import even after its tickets are stored, and PDF rendering and the
                            // final persist are skipped.
                            throw PaymentUnsuccessfulException(paymentStatus!!)
                        }
                    }
                }
                .doOnNext { emitter.onNext(ImportTicketEvent.DownloadingPDFs) }
                .flatMapIterable { it }
                .concatMapSingle { rxTicketPdfExtractor.createImagesFromTicketPdf(context, it).onErrorReturn { t -> Timber.e(t, "createImagesFromTicketPdf failed"); it } }
                .toList()
                .flatMap { tickets ->
                    Timber.i("persistAndRetrieveTickets")
                    // Reached only once every PDF has been handled in order by concatMapSingle. A
                    // ticket whose PDF extraction failed is passed on unchanged rather than
                    // aborting the import.
                    persistAndRetrieveTickets(tickets)
                }
                .map { ImportTicketEvent.ImportSucceeded(it) }
                .subscribe(
                    {
                        Timber.i("Import Succeeded")
                        emitter.onNext(it)
                        emitter.onComplete()
                    },
                    {
                        Timber.e(it, "Import Failed")
                        emitter.onError(it)
                    }
                )
            // Links the inner subscription to the outer emitter, so disposing the caller's
            // subscription cancels the timer, the request or the persist that is still running.
            emitter.setDisposable(disposable)
        }
    }

    /**
     * Stores the tickets, then loads the order from the value persistTickets emits, so the result
     * comes from stored state and not from the mapped input.
     */
    private fun persistAndRetrieveTickets(tickets: List<Ticket>): Single<List<Ticket>> =
        persistTickets(tickets).flatMap { getTicketOrder(it) }

    companion object {
        /**
         * A one-shot delay: the timer emits once, so the order is requested exactly one time and
         * never polled again.
         */
        private const val WAITING_FOR_PAYMENT_S = 5L
    }
}
