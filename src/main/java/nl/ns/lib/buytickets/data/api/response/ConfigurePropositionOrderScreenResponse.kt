/*
 * Models the JSON body of the configure proposition order screen and supplies one fully populated
 * sample of it. The data class is decoded with kotlinx.serialization and is marked as a
 * ScreenResponse. Its route section is typed as a sealed interface, so its concrete shape is
 * settled by that interface's own serializer rather than by this class. The sample constant fills
 * that slot with a SelectableRouteResponse and reuses shared TEST_ constants for the travel type,
 * date, class, price, retry button and traveller count.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderRetryButtonResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTotalPriceResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelClassResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelDateResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelTypeResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_RETRY_BUTTON_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_TOTAL_PRICE_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_TRAVEL_TYPE_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_SCREEN_TRAVEL_DATE_RESPONSE

/**
 * Six properties have no default: title, travelDate, travellersSection, totalPrice, confirmButton
 * and retryButton. If any of them is missing from the payload, kotlinx.serialization fails
 * decoding with a MissingFieldException. Every other property defaults to null, so the server may
 * omit it, and encoding with default settings leaves it out of the output. The JSON key for
 * retryButton is retryPriceButton because of the SerialName annotation. A payload that sends the
 * key retryButton therefore does not fill this property. The properties' declaration order only
 * affects the output order when encoding, not how input is matched.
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

/**
 * This test value sets every required field explicitly and leaves inlineMessage at its null default. The
 * selectable route holds a single route option with two nodes. Its departure and arrival stations
 * differ in both name and uicCdCode. orderNotPossibleButton sets only text, so its remaining
 * ButtonResponse fields come from their defaults. confirmButton additionally sets loadingContentScreenReaderText.
 */
public val TEST_CONFIGURE_PROPOSITION_ORDER_SCREEN_RESPONSE: ConfigurePropositionOrderScreenResponse =
    ConfigurePropositionOrderScreenResponse(
        title = "My configure proposition order screen title",
        highlightBox = TEST_HIGHLIGHT_BOX_RESPONSE,
        travelType = TEST_CONFIGURE_ORDER_TRAVEL_TYPE_RESPONSE,
        route = SelectableRouteResponse(
            title = "My route title",
            departureStationPlaceholder = "My departure station placeholder",
            arrivalStationPlaceholder = "My arrival station placeholder",
            departureStation = StationResponse(
                name = "My departure station",
                uicCdCode = "abc"
            ),
            arrivalStation = StationResponse(
                name = "My arrival station",
                uicCdCode = "def"
            ),
            missingDepartureOrArrivalErrorMessage = "My missing departure or Arrival Error message",
            identicalDepartureAndArrivalStationErrorMessage = "My identical departure And arrival station Error message",
            routeOptions = ConfigurePropositionOrderRouteOptionsResponse(
                selectRouteOptionButton = SelectRouteOptionButtonResponse(
                    text = "My select route option button text",
                    nesIconId = "my select route option nesIconId"
                ),
                selectedRouteOptionId = "mySelectedRouteOptionId",
                routeOptionSelector = RouteOptionSelectorResponse(
                    title = "My route options selector title",
                    text = "My route options selector text",
                    defaultRouteOptionId = "My route option selector default routeOptionId",
                    orderedRouteOptions = listOf(
                        RouteOptionResponse(
                            id = "myRouteOptionsId",
                            title = "My route options title",
                            priceInCents = 1234,
                            priceTrailingText = "My price trailing text",
                            nodes = listOf(
                                NodeResponse(
                                    name = "My first node name",
                                    carrier = "My first node carrier"
                                ),
                                NodeResponse(
                                    name = "My second node name",
                                    carrier = "My second node carrier"
                                )
                            ),
                            screenReaderText = "MyScreenReaderText",
                            selectedRouteOptionButton = SelectRouteOptionButtonResponse(
                                text = "My selected route option button text",
                                nesIconId = "my selected route option nesIconId"
                            )
                        )
                    )
                )
            )
        ),
        travelDate = TEST_CONFIGURE_SCREEN_TRAVEL_DATE_RESPONSE,
        travelClass = TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS_RESPONSE,
        travellersSection = ConfigurePropositionOrderTravellersSectionResponse(
            title = "My travellers section title",
            explainer = TEST_EXPLAINER_RESPONSE,
            numberOfTravellers = TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_RESPONSE,
            highlightBox = TEST_HIGHLIGHT_BOX_RESPONSE
        ),
        totalPrice = TEST_CONFIGURE_ORDER_TOTAL_PRICE_RESPONSE,
        confirmButton = ButtonResponse(
            text = "My button text",
            loadingContentScreenReaderText = "My button loading text",
        ),
        retryButton = TEST_CONFIGURE_ORDER_RETRY_BUTTON_RESPONSE,
        orderNotPossibleButton = ButtonResponse(
            text = "My order not possible button text",
        )
    )
