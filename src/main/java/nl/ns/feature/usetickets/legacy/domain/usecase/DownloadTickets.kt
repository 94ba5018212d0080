/*
 * Downloads the tickets of an order that is already valid and reports progress as a stream of
 * ImportTicketEvent values. The invoke method wraps one Rx chain in Observable.create. The chain
 * fetches the tickets, stamps each with the order and traveller ids, and tries to render each
 * ticket's PDF into images. It then persists the list and resolves the ticket order before
 * emitting ImportSucceeded. The helper callbacks share the emitter and push progress events into
 * it. The inner subscription is handed to the emitter, so disposing the returned Observable
 * cancels the work.
 */
package nl.ns.feature.usetickets.legacy.domain.usecase

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import nl.ns.feature.usetickets.legacy.data.RxTicketPdfExtractor
import nl.ns.feature.usetickets.legacy.data.TicketApiService
import nl.ns.feature.usetickets.legacy.data.response.TicketResponseMapper
import nl.ns.feature.usetickets.legacy.data.response.TicketsResponse
import nl.ns.framework.logging.LogNes
import nl.ns.lib.usetickets.legacy.domain.ImportTicketEvent
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.usecase.GetTicketOrder
import nl.ns.lib.usetickets.legacy.domain.usecase.PersistTickets

@Suppress("LongParameterList")
internal class DownloadTickets(
    private val ticketApiService: TicketApiService,
    private val rxTicketPdfExtractor: RxTicketPdfExtractor,
    private val activity: Activity,
    private val persistTickets: PersistTickets,
    private val getTicketOrder: GetTicketOrder,
    private val ticketResponseMapper: TicketResponseMapper
) {

    /**
     * Events arrive in this order: RetrievingTicket when the API call is subscribed,
     * DownloadingPDFs once per ticket, then one ImportSucceeded. For a response with three tickets
     * that is one, three and one event. An empty ticket list still reaches persistence as an empty
     * list.
     */
    fun invoke(info: OrderInformation.ValidDownloadOrder): Observable<ImportTicketEvent> =
        Observable.create<ImportTicketEvent> { emitter ->
            ticketApiService
                .getTickets(info.orderId, info.travellerId)
                .doOnSubscribe { onRetrievingTicket(emitter, it) }
                .map { mapResponseToTickets(it) }
                .flattenAsObservable { it }
                .doOnNext { ticket -> markTicketWithOrder(info, ticket) }
                .doOnNext { onDownloadingPdfs(emitter, it) }
                .concatMapSingle(::createImagesOrFallback)
                .toList()
                .flatMap(::persistTicketList)
                .flatMap(::fetchTicketOrder)
                .map(::newImportSucceeded)
                .subscribe(
                    { succeeded -> onDownloadSucceeded(emitter, succeeded) },
                    { throwable -> onDownloadFailed(emitter, throwable) }
                ).let(emitter::setDisposable)
        }

    private fun onRetrievingTicket(
        emitter: ObservableEmitter<ImportTicketEvent>,
        disposable: Disposable
    ) {
        emitter.onNext(ImportTicketEvent.RetrievingTicket)
    }

    /**
     * Passes null as the second argument, where ImportTickets supplies the order details id, so
     * only the share URL comes from the response as order context.
     */
    private fun mapResponseToTickets(response: TicketsResponse) =
        ticketResponseMapper.map(response.tickets, null, response.shareUrl)

    private fun markTicketWithOrder(
        info: OrderInformation.ValidDownloadOrder,
        ticket: Ticket
    ) {
        // Mutates the ticket in place before the PDF step, so the extractor receives tickets
        // already linked to this order and traveller.
        ticket.run {
            orderId = info.orderId
            travelerId = info.travellerId
        }
    }

    private fun onDownloadingPdfs(
        emitter: ObservableEmitter<ImportTicketEvent>,
        ticket: Ticket
    ) {
        emitter.onNext(ImportTicketEvent.DownloadingPDFs)
    }

    /**
     * concatMapSingle calls this for one ticket at a time and keeps the response order. On any
     * extractor error the original ticket is emitted instead, so a failed PDF render is only
     * logged and never fails the download.
     */
    private fun createImagesOrFallback(ticket: Ticket): Single<Ticket> =
        rxTicketPdfExtractor
            .createImagesFromTicketPdf(activity, ticket)
            .onErrorReturn {
                LogNes.e(it, "CreateImagesFromTicketPdf failed")
                ticket
            }

    private fun persistTicketList(tickets: List<Ticket>): Single<List<Ticket>> =
        persistTickets(tickets)

    private fun fetchTicketOrder(tickets: List<Ticket>): Single<List<Ticket>> =
        getTicketOrder(tickets)

    private fun newImportSucceeded(tickets: List<Ticket>): ImportTicketEvent.ImportSucceeded =
        ImportTicketEvent.ImportSucceeded(tickets)

    private fun onDownloadSucceeded(
        emitter: ObservableEmitter<ImportTicketEvent>,
        succeeded: ImportTicketEvent.ImportSucceeded
    ) {
        // Success is the last value, because onComplete follows it and closes the stream.
        LogNes.i("Download Succeeded")
        emitter.onNext(succeeded)
        emitter.onComplete()
    }

    private fun onDownloadFailed(
        emitter: ObservableEmitter<ImportTicketEvent>,
        throwable: Throwable
    ) {
        // Errors from the API, persistence or the order lookup end the stream here; PDF errors
        // never reach this point.
        LogNes.e(throwable, "Download Failed")
        emitter.onError(throwable)
    }
}
