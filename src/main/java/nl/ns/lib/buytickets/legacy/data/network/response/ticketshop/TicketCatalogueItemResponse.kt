package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.legacy.data.network.response.ConfigureScreenResponse
import nl.ns.lib.buytickets.legacy.data.network.response.DetailsResponse
import nl.ns.lib.buytickets.legacy.data.network.response.RouteResponse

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
     * eticketCode, cataloguePrice and requiresFromToStation have no defaults, so a payload missing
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
        val configureScreen: ConfigureScreenResponse? = null
    ) : TicketCatalogueItemResponse
}
