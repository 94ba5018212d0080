/*
 * Resolves shortened NS share links to their targets. canHandle accepts NS-domain URLs whose first
 * path segment is rpx and that carry a non-empty s parameter. createDestination then follows the
 * redirect chain one hop at a time until it reaches a URL with a ticket order or a planner
 * context, and turns that URL into a ticket import or trip details destination. If the chain
 * breaks, it falls back to an empty travel planner.
 */
package nl.ns.android.activity.remote.handler

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.ns.android.activity.remote.utils.AngularUrlUtils
import nl.ns.android.activity.remote.utils.isNSDomain
import nl.ns.core.travelplanner.domain.model.CtxRecon
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class ShortenedShareUrlHandler(
    httpClient: OkHttpClient,
    private val ioDispatcher: CoroutineDispatcher,
) : DeepLinkHandler {
    /**
     * Built from the injected client with automatic redirects turned off, so each hop's Location
     * header can be read and normalized before the next request.
     */
    private val httpClientWithoutRedirects: OkHttpClient =
        httpClient
            .newBuilder()
            .followRedirects(false)
            .build()

    override fun canHandle(url: String): Boolean {
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        return httpUrl.isShortenedAppUrl()
    }

    override suspend fun createDestination(url: String): DeepLinkDestination =
        url
            .toHttpUrl()
            .getShareTargetUrl()
            ?.getDestinationFromShareTargetUrl() ?: DeepLinkDestination.TravelPlanner(null)

    /**
     * The loop stops as soon as the current URL is a valid share target, so a start URL that
     * already is one is never requested. A missing Location header, a relative one (which
     * toHttpUrlOrNull cannot parse) or an IOException sets url to null and ends the loop.
     */
    private suspend fun HttpUrl.getShareTargetUrl(): HttpUrl? {
        var url: HttpUrl? = this
        while (url != null &&
            !url.isValidTicketOrderShareTarget() &&
            !url.isValidPlannerShareTarget()
        ) {
            try {
                val request = Request.Builder().get().url(url).build()
                val response =
                    withContext(ioDispatcher) {
                        // execute blocks, hence the switch to the IO dispatcher; response.use
                        // closes the response once the header has been read.
                        httpClientWithoutRedirects.newCall(request).execute()
                    }
                url =
                    response.use { r ->
                        r.header("location")
                            ?.toHttpUrlOrNull()
                            ?.let { AngularUrlUtils.normalize(it) }
                    }
            } catch (e: IOException) {
                Timber.w(e, "Failed to find shortened share URL target location")
                url = null
            }
        }
        return url
    }

    /**
     * Only called on a URL the loop accepted. If it is not a ticket order target it must be a
     * planner target, so the ctxRecon requireNotNull holds. A ticket order target wins when both
     * match.
     */
    private fun HttpUrl.getDestinationFromShareTargetUrl(): DeepLinkDestination =
        if (isValidTicketOrderShareTarget()) {
            val orderId = requireNotNull(queryParameter("orderId"))
            val orderDetailId = queryParameter("orderDetailId")
            val travelerId = queryParameter("travelerId")
            require(orderDetailId != null || travelerId != null)
            DeepLinkDestination.TicketOrderImport(orderId, orderDetailId, travelerId)
        } else {
            DeepLinkDestination.TripDetails(
                ctxRecon = CtxRecon(requireNotNull(queryParameter("ctxRecon"))),
                originName = getOriginNameOrNull(),
                destinationName = getDestinationNameOrNull(),
            )
        }
}

private const val URL_PATH_RPX = "rpx"

private const val PARAM_DESTINATION = "aankomst"
private const val PARAM_DESTINATION_LABEL = "aankomstlabel"
private const val PARAM_ORIGIN = "vertrek"
private const val PARAM_ORIGIN_LABEL = "vertreklabel"
private const val PARAM_CTX_RECON = "ctxRecon"
private const val PARAM_ORDER_ID = "orderId"
private const val PARAM_ORDER_DETAILS_ID = "orderDetailId"
private const val PARAM_TRAVELER_ID = "travelerId"
private const val PARAM_SHORT_CONTENT_KEY = "s"

/**
 * The label parameter takes precedence, so aankomstlabel=A&aankomst=B gives A; the origin helper
 * below does the same with vertreklabel and vertrek.
 */
internal fun HttpUrl.getDestinationNameOrNull(): String? = queryParameter(PARAM_DESTINATION_LABEL)
    ?: queryParameter(PARAM_DESTINATION)

internal fun HttpUrl.getOriginNameOrNull(): String? = queryParameter(PARAM_ORIGIN_LABEL)
    ?: queryParameter(PARAM_ORIGIN)

internal fun HttpUrl.isShortenedAppUrl(): Boolean =
    isNSDomain() &&
        pathSegments.firstOrNull() == URL_PATH_RPX && !queryParameter(PARAM_SHORT_CONTENT_KEY).isNullOrEmpty()

internal fun HttpUrl.isValidPlannerShareTarget(): Boolean =
    isNSDomain() && !queryParameter(PARAM_CTX_RECON).isNullOrEmpty()

internal fun HttpUrl.isValidTicketOrderShareTarget(): Boolean =
    isNSDomain() &&
        !queryParameter(PARAM_ORDER_ID).isNullOrEmpty() &&
        (!queryParameter(PARAM_ORDER_DETAILS_ID).isNullOrEmpty() || !queryParameter(PARAM_TRAVELER_ID).isNullOrEmpty())
