/*
 * Describes the JSON payload for the screen where a trip order is configured, decoded with
 * kotlinx.serialization and exposed through the ScreenResponse type. Nested response types carry
 * each section: route, travel type, date, class, ticket count, tariffs, supplements, price and
 * buttons.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderRetryButtonResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderSelectableTravelClassResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTotalPriceResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelDateResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelTypeResponse

/**
 * Properties with a null default may be absent from the JSON, while decoding fails if any property
 * without a default is missing. Two property names differ from their JSON keys:
 * "passengersSection" fills numberOfTicketsSelection and "retryPriceButton" fills retryButton, so
 * search by the SerialName when matching the API.
 */
@Serializable
internal data class ConfigureTripOrderScreenResponse(
    @SerialName("inlineMessage") val inlineMessage: InlineMessageResponse? = null,
    @SerialName("title") val title: String,
    @SerialName("route") val route: ConfigureTripOrderScreenRouteResponse,
    @SerialName("travelType") val travelType: ConfigureOrderTravelTypeResponse,
    @SerialName("travelDate") val travelDate: ConfigureOrderTravelDateResponse,
    @SerialName("travelClass") val travelClass: ConfigureOrderSelectableTravelClassResponse,
    @SerialName("passengersSection") val numberOfTicketsSelection: ConfigureTripOrderNumberOfTicketsSelectionResponse,
    @SerialName("selectedTariffId") val selectedTariffId: String? = null,
    @SerialName("tariffsSection") val tariffsSection: TariffsSectionResponse? = null,
    @SerialName("supplementSection") val supplementSection: SupplementSectionResponse? = null,
    @SerialName("totalPrice") val totalPrice: ConfigureOrderTotalPriceResponse,
    @SerialName("confirmButton") val confirmButton: ButtonResponse,
    @SerialName("retryPriceButton") val retryButton: ConfigureOrderRetryButtonResponse,
    @SerialName("orderNotPossibleButton") val orderNotPossibleButton: ButtonResponse? = null,
) : ScreenResponse
