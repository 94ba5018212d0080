/*
 * Turns a ticket's PDF into stored front and back images plus its attachments by delegating to the
 * legacy TicketFilesExtractor. The Single runs in steps: download the PDF, render it and save the
 * images, delete the PDF, then download the attachments. The steps mutate the passed ticket and
 * finally emit that same instance.
 */
package nl.ns.feature.usetickets.legacy.data

import android.content.Context
import io.reactivex.Single
import java.io.File
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import okhttp3.OkHttpClient
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.status.RxTicketPdfExtractor as TicketFilesExtractor

/**
 * Downloads a ticket's PDF, renders its front and back pages to images and downloads its
 * attachments, for the tickets of the use-tickets domain.
 */
class RxTicketPdfExtractor(
    httpClient: OkHttpClient,
    getConfiguredLanguage: GetConfiguredLanguage,
) {
    /**
     * Built from the same HTTP client and language source as this wrapper.
     */
    private val extractor = TicketFilesExtractor(httpClient, getConfiguredLanguage)

    fun createImagesFromTicketPdf(
        context: Context,
        ticket: Ticket,
    ): Single<Ticket> {
        // Without a vervoersbewijs nothing is downloaded and the Single fails straight away.
        return if (ticket.hasVervoersBewijs()) {
            // Every step uses the ticket's id, so the files of one ticket share that key.
            extractor.downloadTicketPdfObservable(context, ticket.getSecutixTicketId(), ticket.getSecutixMobilePDFLink())
                .flatMap { pdfTicketPath ->
                    extractor.generateFrontAndBackEndPersist(context, pdfTicketPath, ticket.getSecutixTicketId())
                        .doOnSuccess { t ->
                            ticket.setFrontFileUrl(t.frontLocation)
                            // The image locations are stored on the ticket before the PDF is
                            // deleted. If rendering fails, the PDF stays and the Single fails.
                            ticket.setBackFileUrl(t.backLocation)
                        }
                        .doOnSuccess { File(it.pdfLocation).delete() }
                        .map { ticket }
                }
                .flatMap { updatedTicket ->
                    downloadAttachments(context, updatedTicket)
                        .doOnSuccess(ticket::setAttachmentUrls)
                        .map { ticket }
                }
        } else {
            Single.error(IllegalStateException("Ticket zonder vervoersbewijs"))
        }
    }

    /**
     * Both the Dutch and the English attachment lists are handed over, so one download covers both
     * languages.
     */
    fun downloadAttachments(
        context: Context,
        ticket: Ticket,
    ): Single<List<String>> =
        extractor.downloadAttachments(context, ticket.getSecutixTicketId(), ticket.getAttachmentsNl(), ticket.getAttachmentsEn())
}
