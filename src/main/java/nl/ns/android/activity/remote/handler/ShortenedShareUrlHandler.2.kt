package nl.ns.android.activity.remote.handler

import nl.ns.android.activity.remote.utils.isNSDomain
import okhttp3.HttpUrl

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
 * The label parameter wins over the raw value; either may be absent, giving null only when both
 * are.
 */
internal fun HttpUrl.getDestinationNameOrNull(): String? = queryParameter(PARAM_DESTINATION_LABEL)
    ?: queryParameter(PARAM_DESTINATION)

internal fun HttpUrl.getOriginNameOrNull(): String? = queryParameter(PARAM_ORIGIN_LABEL)
    ?: queryParameter(PARAM_ORIGIN)

/**
 * Needs an NS domain, a first path segment of "rpx" and a non-empty "s" parameter; an empty "s"
 * value fails the check.
 */
internal fun HttpUrl.isShortenedAppUrl(): Boolean =
    isNSDomain() &&
        pathSegments.firstOrNull() == URL_PATH_RPX && !queryParameter(PARAM_SHORT_CONTENT_KEY).isNullOrEmpty()

internal fun HttpUrl.isValidPlannerShareTarget(): Boolean =
    isNSDomain() && !queryParameter(PARAM_CTX_RECON).isNullOrEmpty()

/**
 * An order id alone is not enough; it must come with an order detail id or a traveler id, each
 * non-empty.
 */
internal fun HttpUrl.isValidTicketOrderShareTarget(): Boolean =
    isNSDomain() &&
        !queryParameter(PARAM_ORDER_ID).isNullOrEmpty() &&
        (!queryParameter(PARAM_ORDER_DETAILS_ID).isNullOrEmpty() || !queryParameter(PARAM_TRAVELER_ID).isNullOrEmpty())
