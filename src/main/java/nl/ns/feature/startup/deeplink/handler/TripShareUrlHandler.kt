/*
 * Turns shared-trip URLs that pass isNSDomain, start with the rpx path segment and carry a ctx
 * value into trip details, adding optional origin and destination labels.
 */
package nl.ns.feature.startup.deeplink.handler

import nl.ns.android.activity.remote.utils.isNSDomain
import nl.ns.lib.travelplanner.domain.model.CtxRecon
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

private const val CTX_PARAM = "ctx"

class TripShareUrlHandler : DeepLinkHandler {

    override fun canHandle(url: String): Boolean {
        return url.toHttpUrlOrNull()?.run {
            // An empty ctx is rejected here, so requireNotNull in createDestination holds for any
            // URL accepted by this check.
            isNSDomain() && pathSegments.firstOrNull() == "rpx" && !queryParameter(CTX_PARAM).isNullOrEmpty()
        } ?: false
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        val httpUrl = url.toHttpUrl()
        // The origin and destination labels are optional and stay null when absent.
        return DeepLinkDestination.TripDetails(
            ctxRecon = CtxRecon(requireNotNull(httpUrl.queryParameter(CTX_PARAM))),
            originName = httpUrl.queryParameter("originName"),
            destinationName = httpUrl.queryParameter("destinationName")
        )
    }
}
