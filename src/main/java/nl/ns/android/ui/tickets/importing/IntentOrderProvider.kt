package nl.ns.android.ui.tickets.importing

import android.app.Activity
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.android.domein.tickets.importeren.OrderInformation
import nl.ns.android.domein.tickets.importeren.OrderProvider
import nl.ns.android.util.url.UrlParamHelper
import nl.ns.lib.ticket.domain.TicketBasketRepository
import timber.log.Timber

/**
 * Helper class used to deal with incoming deeplinks to the ticket importing screen,
 * constructing an [OrderInformation] instance from the [activity]'s intent data.
 */
internal class IntentOrderProvider(
    private val activity: Activity,
    private val basketRepository: TicketBasketRepository
) : OrderProvider {

    /**
     * @return Whether the intent carries a failed order in an extra with key
     * [IMPORT_TICKETS_FAILED_ORDER_EXTRA].
     */
    private val isLaunchedInternallyWithFailedOrder: Boolean
        get() = activity.intent.hasExtra(IMPORT_TICKETS_FAILED_ORDER_EXTRA)

    /**
     * @return The intent's data, or crash if it doesn't have any.
     */
    private fun requireData() = activity.intent!!.data!!

    /**
     * Resolves the order from the intent. In order of precedence it handles:
     *
     * - a failed order passed internally as an extra;
     * - a link with the `rpx` scheme carrying `orderID` and `travelerID` query parameters,
     *   e.g. `rpx://tickets/import?orderID=<orderId>&travelerID=<travelerId>`;
     * - extras describing a shared order or a shared single ticket;
     * - a link with four path segments, the last two being the order id and traveler id,
     *   e.g. `rpx://tickets/<orderId>/<travelerId>`;
     * - a link containing `/tickets/share` with `orderId` and `orderDetailId` parameters;
     * - any other link carrying the `uuid` of an ongoing order in the ticket basket.
     */
    override fun getOrderInformation(): OrderInformation {
        val intent = activity.intent ?: return OrderInformation.Invalid
        val extras = intent.extras
        // With no data, no extras and no failed order there is nothing to resolve, so later
        // branches can assume at least one of these exists.
        if (intent.data == null && extras == null && !isLaunchedInternallyWithFailedOrder) {
            return OrderInformation.Invalid
        }
        return when {
            isLaunchedInternallyWithFailedOrder -> {
                // The cast assumes the extra holds a FailedTicket; any other serializable under
                // this key throws a ClassCastException.
                val failedOrder = extras!!.getSerializable(
                    IMPORT_TICKETS_FAILED_ORDER_EXTRA
                ) as FailedTicket
                when (failedOrder) {
                    is FailedTicket.FailedImportTicket -> try {
                        OrderInformation.ValidImportOrder(
                            orderId = failedOrder.orderId,
                            orderDetailsId = failedOrder.orderDetailsId,
                            returnMac = failedOrder.returnMac
                        )
                    } catch (nullPointerException: NullPointerException) {
                        Timber.w(nullPointerException, "FailedImportTicket orderId=${failedOrder.orderId}")
                        OrderInformation.Invalid
                    }
                    is FailedTicket.FailedDownloadTicket -> {
                        OrderInformation.ValidDownloadOrder(
                            orderId = failedOrder.orderId,
                            travellerId = failedOrder.travelerId
                        )
                    }
                }
            }
            // Matches only when the scheme is "rpx", compared ignoring case, and an orderID is
            // present; a missing travelerID then throws rather than falling through to later
            // branches.
            VERIFIED_ORDER_INTENT_SCHEME.equals(intent.scheme, true) && requireData().getQueryParameter(
                VERIFIED_ORDER_ORDER_ID
            ) != null -> {
                val orderId = requireData().getQueryParameter(VERIFIED_ORDER_ORDER_ID)!!
                val travelerId = requireData().getQueryParameter(VERIFIED_ORDER_TRAVELER_ID)!!
                OrderInformation.ValidDownloadOrder(
                    orderId = orderId, travellerId = travelerId
                )
            }
            // The shared-order flag is checked before the single-ticket flag, so an intent
            // carrying both is treated as an import order.
            extras != null && extras.getBoolean(IMPORT_TICKETS_SHARED_ORDER_EXTRA) -> {
                // Both ids are required once the flag is set; a missing one throws instead of
                // yielding Invalid.
                val orderId = extras.getString(IMPORT_TICKETS_ORDER_ID_EXTRA)!!
                val orderDetailsId = extras.getString(IMPORT_TICKETS_ORDER_DETAILS_ID_EXTRA)!!
                OrderInformation.ValidImportOrder(
                    orderId = orderId,
                    orderDetailsId = orderDetailsId
                )
            }
            extras != null && extras.getBoolean(IMPORT_TICKETS_SHARED_SINGLE_TICKET_EXTRA) -> {
                val orderId = extras.getString(IMPORT_TICKETS_ORDER_ID_EXTRA)!!
                val travelerId = extras.getString(IMPORT_TICKETS_TRAVELER_ID_EXTRA)!!
                OrderInformation.ValidDownloadOrder(
                    orderId = orderId, travellerId = travelerId
                )
            }
            // Only exactly four path segments qualify; the last two are taken as order id and
            // traveler id, so a link with three or five segments falls through to the
            // query-parameter handling below.
            requireData().pathSegments.size == 4 -> {
                val orderId = requireData().pathSegments[requireData().pathSegments.size - 2]
                val travelerId = requireData().pathSegments[requireData().pathSegments.size - 1]
                OrderInformation.ValidDownloadOrder(
                    orderId = orderId, travellerId = travelerId
                )
            }
            else -> {
                // Parameters are parsed from the full URL string, so the share path check below
                // matches it anywhere in the link, not only in the path.
                val url = requireData().toString()
                val map = UrlParamHelper.resolveParameterMap(url)
                if (url.contains(TICKET_SHARE_PATH)) {
                    val tempOrderId = map[TICKET_ORDER_ID_QUERY_PARAMETER]
                    val tempOrderDetailsId = map[TICKET_ORDER_DETAILS_ID_QUERY_PARAMETER]
                    // An empty id counts as missing here, unlike the extras branches which accept
                    // empty strings.
                    if (tempOrderId.isNullOrEmpty() || tempOrderDetailsId.isNullOrEmpty()) {
                        return OrderInformation.Invalid
                    }
                    OrderInformation.ValidImportOrder(
                        orderId = tempOrderId, orderDetailsId = tempOrderDetailsId
                    )
                } else {
                    // Without a uuid, or when the basket has no ongoing order for it with both ids
                    // set, the result is Invalid.
                    map[APP_ORDER_UUID]?.let { uuid ->
                        val ongoingOrder = basketRepository.getOngoingOrder(uuid)
                        val orderId = ongoingOrder?.orderId
                        val orderDetailId = ongoingOrder?.orderDetailId
                        if (ongoingOrder != null && orderId != null && orderDetailId != null) {
                            // The mac is optional; the order stays valid when RETURNMAC is absent.
                            val returnMac = map["RETURNMAC"]
                            OrderInformation.ValidImportOrder(
                                basket = ongoingOrder,
                                orderId = orderId,
                                orderDetailsId = orderDetailId,
                                returnMac = returnMac
                            )
                        } else {
                            null
                        }
                    } ?: OrderInformation.Invalid
                }
            }
        }
    }

    /**
     * Keys are case-sensitive: the rpx link uses "orderID"/"travelerID" while share links use
     * "orderId"/"orderDetailId".
     */
    companion object {
        private const val VERIFIED_ORDER_INTENT_SCHEME = "rpx"
        private const val VERIFIED_ORDER_ORDER_ID = "orderID"
        private const val VERIFIED_ORDER_TRAVELER_ID = "travelerID"
        private const val APP_ORDER_UUID = "uuid"
        private const val TICKET_ORDER_ID_QUERY_PARAMETER = "orderId"
        private const val TICKET_ORDER_DETAILS_ID_QUERY_PARAMETER = "orderDetailId"
        private const val TICKET_SHARE_PATH = "/tickets/share"
    }
}
