package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.legacy.data.network.response.ConfigureScreenResponse
import nl.ns.lib.buytickets.legacy.data.network.response.DetailsResponse
import nl.ns.lib.buytickets.legacy.data.network.response.RouteResponse
import nl.ns.lib.buytickets.legacy.data.network.response.TravelRightValidityResponse
import nl.ns.lib.data_common.api.Link
import nl.ns.lib.ticket.data.network.response.ticketshop.TravellerDetailsResponse

/**
 * Sealed, so only the subclasses below can be produced when decoding this interface.
 */
@Serializable
sealed interface TicketCatalogueItemResponse {
    /**
     * Stands for an item of a type this app does not know.
     */
    @Serializable
    data object Unknown : TicketCatalogueItemResponse

    /**
     * Decoded when the class discriminator is "LINK"; eticketCode may be absent and then stays
     * null.
     */
    @Serializable
    @SerialName(value = "LINK")
    data class LinkResponse(
        val eticketCode: String? = null
    ) : TicketCatalogueItemResponse

    /**
     * Decoded when the class discriminator is "PROPOSITION"; category, title, subtitle,
     * eticketCode, cataloguePrice, requiresFromToStation, minNrOfTravellers, maxNrOfTravellers and
     * travelDateRules have no defaults, so a payload missing
     * any of them fails to decode.
     */
    @Serializable
    @SerialName(value = "PROPOSITION")
    data class PropositionResponse(
        val category: String,
        val title: String,
        val subtitle: String,
        val priceText: String = "%s",
        val eticketCode: String,
        val details: DetailsResponse? = null,
        val cataloguePrice: Int,
        val requiresFromToStation: Boolean,
        val routes: List<RouteResponse>? = null,
        val buyOnWebUrl: String? = null,
        val configureScreen: ConfigureScreenResponse? = null,
        val header: String? = null,
        val isBuyableMessage: String? = null,
        val iconImage: Link? = null,
        val headerImage: Link? = null,
        val returnOption: ReturnOptionResponse? = null,
        val prices: List<TicketPricesByDateRangeResponse> = emptyList(),
        val requiresTravelClass: Boolean = false,
        val readMoreUrl: String? = null,
        val travellerDetails: List<TravellerDetailsResponse>? = null,
        val restrictedTargetGroupCheck: RestrictedTargetGroupCheckResponse? = null,
        val minNrOfTravellers: Int,
        val maxNrOfTravellers: Int,
        val travelDateRules: TravelDateRulesResponse,
        val travellerLabel: String? = null,
        val maxNrOfTravellersInfoText: String? = null,
        val travelClassInfoText: String? = null,
        val travelRightValidityMessage: TravelRightValidityResponse? = null,
    ) : TicketCatalogueItemResponse
}
