/*
 * URL predicates and readers for share links. Each predicate requires isNSDomain and counts a
 * query parameter only when it is non-empty, so "?s=" fails isRpxUrl. Ticket-order URLs need
 * orderId plus orderDetailId or travelerId.
 */
package nl.ns.feature.startup.deeplink.handler

import nl.ns.android.activity.remote.utils.isNSDomain
import okhttp3.HttpUrl

internal fun HttpUrl.isRpxUrl(): Boolean {
    return isNSDomain() && pathSegments.firstOrNull() == "rpx" && queryParameter("s").isNullOrEmpty().not()
}

internal fun HttpUrl.isCtxReconUrl(): Boolean {
    return isNSDomain() && queryParameter("ctxRecon").isNullOrEmpty().not()
}

internal fun HttpUrl.isTicketOrderUrl(): Boolean {
    return isNSDomain() &&
        queryParameter("orderId").isNullOrEmpty().not() &&
        (
            queryParameter("orderDetailId").isNullOrEmpty().not() ||
            queryParameter("travelerId").isNullOrEmpty().not()
            )
}

/**
 * The label parameter wins over the plain one when both exist.
 */
internal fun HttpUrl.departureName(): String? {
    return queryParameter("vertreklabel") ?: queryParameter("vertrek")
}

internal fun HttpUrl.arrivalName(): String? {
    return queryParameter("aankomstlabel") ?: queryParameter("aankomst")
}
