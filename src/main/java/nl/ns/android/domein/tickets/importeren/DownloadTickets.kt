/*
 * Downloads the tickets of one order and reports progress as ImportTicketEvent values. The API
 * response is mapped to tickets, each tagged with the order and traveller IDs. Each PDF is then
 * turned into images one at a time. The collected list is persisted, merged by GetTicketOrder and
 * emitted as ImportSucceeded before completion.
 */
package nl.ns.android.domein.tickets.importeren

import android.app.Activity
import io.reactivex.Observable
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.status.RxTicketPdfExtractor
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.TicketResponseMapper
import nl.ns.android.domein.tickets.importeren.ImportTicketEvent.DownloadingPDFs
import nl.ns.android.domein.tickets.importeren.ImportTicketEvent.ImportSucceeded
import nl.ns.android.domein.tickets.importeren.ImportTicketEvent.RetrievingTicket
import nl.ns.android.domein.tickets.importeren.OrderInformation.ValidDownloadOrder
import nl.ns.android.service.backendapis.TicketApiService
import timber.log.Timber

class DownloadTickets(
    private val ticketApiService: TicketApiService,
    private val rxTicketPdfExtractor: RxTicketPdfExtractor,
    private val activity: Activity,
    private val persistTickets: PersistTickets,
    private val getTicketOrder: GetTicketOrder,
    private val ticketResponseMapper: TicketResponseMapper
) {

    operator fun invoke(info: ValidDownloadOrder): Observable<ImportTicketEvent> {
        // Progress events come from side effects of an inner chain: RetrievingTicket on
        // subscription, then DownloadingPDFs once per ticket.
        return Observable.create<ImportTicketEvent> { emitter ->
            val subscriber = ticketApiService.getTickets(info.orderId, info.travellerId)
                .doOnSubscribe { emitter.onNext(RetrievingTicket) }
                .map { ticketResponseMapper.map(it.tickets, null, it.shareUrl) }
                .flattenAsObservable { it }
                .doOnNext { it.orderId = info.orderId }
                .doOnNext { it.travelerId = info.travellerId }
                .doOnNext { emitter.onNext(DownloadingPDFs) }
                .concatMapSingle {
                    // concatMapSingle keeps the tickets in order and converts their PDFs one after
                    // another.
                    rxTicketPdfExtractor.createImagesFromTicketPdf(activity, it)
                        .onErrorReturn { error ->
                            Timber.e(error, "CreateImagesFromTicketPdf failed")
                            // A failed PDF conversion is logged and the ticket passes on
                            // unchanged, so one bad PDF does not fail the whole download.
                            it
                        }
                }
                .toList()
                .flatMap { persistTickets(it) }
                .flatMap { getTicketOrder(it) }
                .map { ImportSucceeded(it) }
                .subscribe({
                    Timber.i("Download Succeeded")
                    emitter.onNext(it)
                    emitter.onComplete()
                }, {
                    Timber.e(it, "Download Failed")
                    // Errors from the API call, persisting or merging end the stream with onError,
                    // and no ImportSucceeded is sent.
                    emitter.onError(it)
                })
            // Disposing the outer Observable disposes this inner subscription too.
            emitter.setDisposable(subscriber)
        }
    }
}
