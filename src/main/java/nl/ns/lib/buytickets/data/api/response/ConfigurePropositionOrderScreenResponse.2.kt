package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderRetryButtonResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTotalPriceResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelClassResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelDateResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelTypeResponse

/**
 * Response body for the configure-order screen. Fields with a default may be absent from the JSON;
 * title, travelDate, travellersSection, totalPrice, confirmButton and retryButton are required, so
 * decoding fails without them. retryButton is read from the JSON key "retryPriceButton", so
 * renaming the property does not change the wire format.
 */
@Serializable
data class ConfigurePropositionOrderScreenResponse(
    val inlineMessage: InlineMessageResponse? = null,
    val title: String,
    val highlightBox: HighlightBoxResponse? = null,
    val travelType: ConfigureOrderTravelTypeResponse? = null,
    val route: ConfigurePropositionOrderScreenRouteResponse? = null,
    val travelDate: ConfigureOrderTravelDateResponse,
    val travelClass: ConfigureOrderTravelClassResponse? = null,
    val travellersSection: ConfigurePropositionOrderTravellersSectionResponse,
    val totalPrice: ConfigureOrderTotalPriceResponse,
    val confirmButton: ButtonResponse,
    @SerialName("retryPriceButton")
    val retryButton: ConfigureOrderRetryButtonResponse,
    val orderNotPossibleButton: ButtonResponse? = null,
) : ScreenResponse
