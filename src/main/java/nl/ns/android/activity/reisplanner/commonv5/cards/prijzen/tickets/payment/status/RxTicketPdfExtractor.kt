/*
 * Turns a mobile ticket into local files on a background thread and records their paths on the
 * ticket. The ticket PDF is downloaded into the app's external "mobileTickets" folder. Its first
 * two pages are rendered to front and back PNGs scaled to the screen, and the PDF is then deleted.
 * Attachments are downloaded in the configured language. Each step is a deferred Single that runs
 * on the io scheduler. The public entry point chains the steps in that order, sets each resulting
 * path on the same Ticket instance, and emits that instance.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.status

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
import android.os.ParcelFileDescriptor
import android.os.ParcelFileDescriptor.MODE_READ_ONLY
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.framework.localization.GetConfiguredLanguage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

@StabilityInferred(parameters = 0)
class RxTicketPdfExtractor(
    private val httpClient: OkHttpClient,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) {
    /**
     * The front and back image paths, plus the source PDF path so the caller can delete it after
     * rendering.
     */
    internal class DownloadLocations(
        val frontLocation: String,
        val backLocation: String,
        val pdfLocation: String,
    )

    /**
     * A failed delete is only logged, so rendering still goes ahead.
     */
    private fun deletePossibleExistingFile(fileName: String) {
        val file = File(fileName)
        if (file.exists() && !file.delete()) {
            Timber.w("Failed to delete existing file: $fileName")
        }
    }

    /**
     * Copy errors are logged and rethrown, so the caller sees the failure; a partly written file
     * can remain at the location.
     */
    private fun downloadAndStoreFile(
        downloadResponse: Response,
        location: String,
    ) {
        // A missing body throws IllegalStateException, which fails the surrounding Single.
        val body = downloadResponse.body ?: error("Response body cannot be null")
        val byteStream = body.byteStream()
        // The input stream is not closed here; callers wrap the response in use, which closes the
        // body.
        val outputStream = FileOutputStream(location)
        Timber.d("Start download from ${downloadResponse.request.url} to $location")
        try {
            // The body is copied in 1024-byte chunks until read returns -1. For example, a
            // 2500-byte body is written as 1024, 1024 and 452 bytes.
            val buf = ByteArray(1024)
            var len: Int
            while (byteStream.read(buf).also { len = it } != -1) {
                outputStream.write(buf, 0, len)
            }
        } catch (e: Exception) {
            Timber.e(e, "error downloading file to $location")
            throw e
        } finally {
            try {
                outputStream.close()
            } catch (io: IOException) {
                Timber.w(io)
            }
        }
    }

    /**
     * The file name comes from the ticket id, so downloading the same ticket again overwrites the
     * earlier PDF. The Single emits the local path.
     */
    internal fun downloadTicketPdfObservable(
        context: Context,
        secutixTicketId: String,
        secutixMobilePDFLink: String,
    ): Single<String> {
        val single =
            Single
                .fromCallable {
                    val pdfLocation =
                        "${context.getExternalFilesDir("mobileTickets")}/ticket_$secutixTicketId.pdf"
                    val downloadRequest =
                        Request
                            .Builder()
                            .url(secutixMobilePDFLink)
                            .build()
                    val downloadResponse = httpClient.newCall(downloadRequest).execute()
                    downloadResponse.use { downloadAndStoreFile(it, pdfLocation) }
                    return@fromCallable pdfLocation
                }.subscribeOn(Schedulers.io())
        return single
    }

    internal fun generateFrontAndBackEndPersist(
        context: Context,
        pdfLocation: String,
        secutixTicketId: String,
    ): Single<DownloadLocations> {
        val single =
            Single
                .fromCallable {
                    // Old images are removed first, so a page that fails to render leaves no stale
                    // PNG at its path.
                    val frontImageLocation = "${context.getExternalFilesDir("mobileTickets")}/ticket_front_$secutixTicketId.png"
                    val backImageLocation = "${context.getExternalFilesDir("mobileTickets")}/ticket_back_$secutixTicketId.png"
                    deletePossibleExistingFile(frontImageLocation)
                    deletePossibleExistingFile(backImageLocation)

                    var pdfRenderer: PdfRenderer? = null
                    var currentPage: PdfRenderer.Page? = null
                    // Only pages 0 and 1 are rendered, as the front and back. Each page's error is
                    // logged and swallowed. A one-page PDF therefore still succeeds, but no back
                    // image is written.
                    for (pageNumber in 0..1) {
                        try {
                            val fileDescriptor = ParcelFileDescriptor.open(File(pdfLocation), MODE_READ_ONLY)
                            // The PDF is reopened on every pass and closed in finally, so only one
                            // renderer and page are open at a time.
                            pdfRenderer = PdfRenderer(fileDescriptor)
                            currentPage = pdfRenderer.openPage(pageNumber)
                            val size = getPdfDisplayMetrics(currentPage)
                            val bitmap = Bitmap.createBitmap(size.first, size.second, ARGB_8888)
                            currentPage.render(bitmap, null, null, RENDER_MODE_FOR_DISPLAY)
                            if (pageNumber == 0) {
                                saveBitmap(bitmap, frontImageLocation)
                            } else {
                                saveBitmap(bitmap, backImageLocation)
                            }
                        } catch (e: Exception) {
                            Timber.e(e, "Error saving ticket front and back pngs")
                        } finally {
                            currentPage?.close()
                            pdfRenderer?.close()
                            // Resetting to null stops the next pass's finally from closing objects
                            // that were already closed if opening fails early.
                            currentPage = null
                            pdfRenderer = null
                        }
                    }

                    return@fromCallable DownloadLocations(frontImageLocation, backImageLocation, pdfLocation)
                }.subscribeOn(Schedulers.io())
        return single
    }

    private fun getPdfDisplayMetrics(page: PdfRenderer.Page): Pair<Int, Int> {
        val height = page.height
        val width = page.width

        // Scales the page so that it fits within the display width/height.
        val displayMetrics = Resources.getSystem().displayMetrics
        // The smaller of the two ratios is used, so the whole page fits the screen and keeps its
        // aspect ratio. For example, a 600x800 page on a 1080x2340 screen gives min(1.8, 2.925) =
        // 1.8, which is 1080x1440.
        val scale = (displayMetrics.widthPixels / width.toDouble()).coerceAtMost(displayMetrics.heightPixels / height.toDouble())
        // toInt truncates, so a fractional size rounds down.
        return Pair((width * scale).toInt(), (height * scale).toInt())
    }

    private fun saveBitmap(
        bitmap: Bitmap,
        location: String,
    ) {
        val output = FileOutputStream(location)
        try {
            // PNG is lossless, so Android ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        } finally {
            try {
                output.close()
            } catch (e: IOException) {
                Timber.w(e)
            }
        }
    }

    fun createImagesFromTicketPdf(
        context: Context,
        ticket: Ticket,
    ): Single<Ticket> {
        // A ticket without a vervoersbewijs fails at once, without any network call.
        return if (ticket.hasVervoersBewijs()) {
            downloadTicketPdfObservable(context, ticket.getSecutixTicketId(), ticket.getSecutixMobilePDFLink())
                .flatMap { pdfTicketPath ->
                    return@flatMap generateFrontAndBackEndPersist(context, pdfTicketPath, ticket.getSecutixTicketId())
                        .doOnSuccess { t ->
                            ticket.setFrontFileUrl(t.frontLocation)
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
     * Reads the id and both language lists from the ticket and delegates to the overload below.
     */
    fun downloadAttachments(
        context: Context,
        ticket: Ticket,
    ): Single<List<String>> = downloadAttachments(context, ticket.getSecutixTicketId(), ticket.getAttachmentsNl(), ticket.getAttachmentsEn())

    internal fun downloadAttachments(
        context: Context,
        secutixTicketId: String,
        attachmentsNl: List<String>?,
        attachmentsEn: List<String>?,
    ): Single<List<String>> =
        Single
            .fromCallable<List<String>> {
                val result = ArrayList<String>()

                // The language is read each time the Single runs, and the other language's list is
                // ignored. A null chosen list makes the !! throw and fails the Single; an empty
                // list emits an empty result.
                val attachments =
                    if (getConfiguredLanguage().isDutch) {
                        attachmentsNl
                    } else {
                        attachmentsEn
                    }

                for (i in attachments!!.indices) {
                    val url = attachments[i]
                    // The extension is taken from the last dot and includes the dot, so
                    // "x/info.pdf" gives ".pdf". A URL with no dot makes substring throw.
                    val extension = url.substring(url.lastIndexOf("."))
                    // The index and the ticket id keep names apart. For example, the second
                    // attachment of ticket 123 becomes attachment_1_123.pdf.
                    val location = "${context.getExternalFilesDir("mobileTickets")}/attachment_${i}_$secutixTicketId$extension"
                    val downloadRequest =
                        Request
                            .Builder()
                            .url(url)
                            .build()
                    // Downloads run one after another, and the paths come back in list order.
                    val downloadResponse = httpClient.newCall(downloadRequest).execute()
                    downloadResponse.use {
                        // The path is added before the copy; a failed copy fails the whole
                        // Single.
                        result.add(location)
                        downloadAndStoreFile(it, location)
                    }
                }
                return@fromCallable result
            }.subscribeOn(Schedulers.io())
}
