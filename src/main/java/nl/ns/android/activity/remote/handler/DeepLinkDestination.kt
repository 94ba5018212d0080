/*
 * Defines the closed set of screens a deep link can resolve to, and each handler returns one of
 * these. Each variant carries only the data its screen needs, with nullable fields where the link
 * may leave a value out.
 */
package nl.ns.android.activity.remote.handler

import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.feature.welnetia.util.WelneTiaDeepLinkType
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.model.TravelRequest

sealed interface DeepLinkDestination {
    data class StationDetails(val station: Station?) : DeepLinkDestination
    data class TravelPlanner(val travelRequest: TravelRequest?) : DeepLinkDestination
    /**
     * Defaults to null, so a link without a code still maps to the ticket shop.
     */
    data class TicketsShop(val eticketCode: String? = null) : DeepLinkDestination
    data object TravelPreferences : DeepLinkDestination
    data object Settings : DeepLinkDestination
    data object MijnNS : DeepLinkDestination
    data class HelpScreen(val url: String) : DeepLinkDestination
    data class TripDetails(
        val ctxRecon: CtxRecon,
        val originName: String?,
        val destinationName: String?,
    ) : DeepLinkDestination

    data class TicketOrderImport(
        val orderId: String,
        val orderDetailsId: String?,
        val travelerId: String?,
    ) : DeepLinkDestination

    data class WelneTia(
        val type: WelneTiaDeepLinkType,
    ) : DeepLinkDestination

    data class LorroviaFeedbackForm(
        val idForm: String?,
    ) : DeepLinkDestination

    data object Disruption : DeepLinkDestination
    /**
     * Holds the URL unchanged, as ExternalDeepLinkHandler passes it in.
     */
    data class External(val url: String) : DeepLinkDestination
}
