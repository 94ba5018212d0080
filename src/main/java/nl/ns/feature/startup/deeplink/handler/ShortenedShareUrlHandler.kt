/*
 * Resolves shortened share links by following their redirects one hop at a time until a
 * ticket-order or ctxRecon URL appears, then builds the matching destination. createDestination
 * runs resolveTarget, whose GET requests run on the IO dispatcher. It falls back to the travel
 * planner on a network failure or when a hop has no usable location.
 */
package nl.ns.feature.startup.deeplink.handler

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.ns.component.common.util.normalizeAngularUrl
import nl.ns.lib.travelplanner.domain.model.CtxRecon
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class ShortenedShareUrlHandler(
    httpClient: OkHttpClient,
    private val ioDispatcher: CoroutineDispatcher,
) : DeepLinkHandler {
    /**
     * Redirects are off so that each hop's location header can be checked against the loop's stop
     * conditions.
     */
    private val client: OkHttpClient = httpClient.newBuilder()
        .followRedirects(false)
        .build()

    override fun canHandle(url: String): Boolean {
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        return httpUrl.isRpxUrl()
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        val targetUrl = resolveTarget(url.toHttpUrl()) ?:
            // Fall back to the travel planner when the target can't be resolved
            return DeepLinkDestination.TravelPlanner(travelRequest = null)

        return destinationFor(targetUrl)
    }

    private suspend fun resolveTarget(shortenedUrl: HttpUrl): HttpUrl? {
        var targetUrl: HttpUrl? = shortenedUrl

        // Stops at null or at a ticket-order or ctxRecon link. A link that already matches makes
        // no request, and any non-null result matches one of the two, as destinationFor assumes.
        while (targetUrl != null && !targetUrl.isTicketOrderUrl() && !targetUrl.isCtxReconUrl()) {
            try {
                val request = Request.Builder()
                    .get()
                    .url(targetUrl)
                    .build()
                // execute blocks, so it runs on the IO dispatcher.
                val response = withContext(ioDispatcher) {
                    client.newCall(request).execute()
                }
                // use closes the response; a missing or unparsable location header makes targetUrl
                // null and ends the loop.
                targetUrl = response.use { it.normalizedLocation() }
            } catch (e: IOException) {
                Timber.w(e, "Failed to find shortened share URL target location")
                return null
            }
        }

        return targetUrl
    }

    private fun destinationFor(httpUrl: HttpUrl): DeepLinkDestination {
        // Ticket-order wins when a URL carries both kinds of parameters. The requires here cannot
        // fail, because isTicketOrderUrl already demanded orderId and one of the other two.
        return if (httpUrl.isTicketOrderUrl()) {
            DeepLinkDestination.TicketOrderImport(
                orderId = requireNotNull(httpUrl.queryParameter("orderId")),
                orderDetailsId = httpUrl.queryParameter("orderDetailId"),
                travelerId = httpUrl.queryParameter("travelerId")
            ).also {
                require(it.orderDetailsId != null || it.travelerId != null)
            }
        } else {
            DeepLinkDestination.TripDetails(
                ctxRecon = CtxRecon(requireNotNull(httpUrl.queryParameter("ctxRecon"))),
                originName = httpUrl.departureName(),
                destinationName = httpUrl.arrivalName(),
            )
        }
    }

    // Redirect target from the "location" header, normalized
    private fun Response.normalizedLocation(): HttpUrl? = header("location")
        ?.toHttpUrlOrNull()
        ?.let { it.normalizeAngularUrl() }
}
