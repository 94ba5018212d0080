/*
 * Accepts trip-share links on the ns.nl domain whose first path segment is rpx and that carry a
 * non-empty ctx parameter, then builds trip-details destinations from their query parameters.
 */
package nl.ns.android.activity.remote.handler

import nl.ns.android.activity.remote.utils.isNSDomain
import nl.ns.core.travelplanner.domain.model.CtxRecon
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

private const val URL_PATH_RPX = "rpx"

private const val PARAM_CTX_RECON = "ctx"
private const val PARAM_ORIGIN_NAME = "originName"
private const val PARAM_DESTINATION_NAME = "destinationName"

class TripShareUrlHandler : DeepLinkHandler {

    override fun canHandle(url: String): Boolean = url.toHttpUrlOrNull()
        ?.takeIf { it.isNSDomain() && it.pathSegments.firstOrNull() == URL_PATH_RPX }
        ?.queryParameter(PARAM_CTX_RECON).isNullOrEmpty().not()

    /**
     * Relies on canHandle having accepted the URL first: toHttpUrl throws on unparsable input and
     * requireNotNull throws when ctx is missing, while both name parameters may be null.
     */
    override suspend fun createDestination(url: String): DeepLinkDestination {
        val httpUrl = url.toHttpUrl()
        return DeepLinkDestination.TripDetails(
            ctxRecon = CtxRecon(requireNotNull(httpUrl.queryParameter(PARAM_CTX_RECON))),
            originName = httpUrl.queryParameter(PARAM_ORIGIN_NAME),
            destinationName = httpUrl.queryParameter(PARAM_DESTINATION_NAME),
        )
    }
}
