package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderFixedTravelClassResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderNumberOfTicketsSelectorResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderRetryButtonResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTotalPriceResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelDateResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelTypeResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_RETRY_BUTTON_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_TOTAL_PRICE_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_ORDER_TRAVEL_TYPE_RESPONSE
import nl.ns.lib.buytickets.data.api.response.configureorder.TEST_CONFIGURE_SCREEN_TRAVEL_DATE_RESPONSE

/**
 * Every field except status has no default. A payload missing any of them therefore fails to
 * decode with a missing-field error instead of producing a partial screen. When status is absent
 * it decodes to null. The suppression is needed because the screen is flattened into twelve
 * constructor parameters, which exceeds the LongParameterList rule.
 */
@Suppress("LongParameterList")
@Serializable
public data class ConfigurePropositionOrderScreenResponse(
    val status: StatusResponse? = null,
    val title: String,
    val highlightBox: HighlightBoxResponse,
    val travelType: ConfigureOrderTravelTypeResponse,
    val selectableRoute: SelectableRouteResponse,
    val travelDate: ConfigureOrderTravelDateResponse,
    val travelClass: ConfigureOrderFixedTravelClassResponse,
    val travellersSection: ConfigurePropositionOrderTravellersSectionResponse,
    val totalPrice: ConfigureOrderTotalPriceResponse,
    val button: ButtonResponse,
    val retryButton: ConfigureOrderRetryButtonResponse,
    val orderNotPossibleButton: ButtonResponse,
)

/**
 * This test value sets every required field explicitly and leaves status at its null default. The
 * selectable route holds a single route option with two nodes. Its departure and arrival stations
 * differ in both name and evaNumber. orderNotPossibleButton sets only text, so its remaining
 * ButtonResponse fields come from their defaults. button additionally sets loadingText.
 */
public val TEST_CONFIGURE_PROPOSITION_ORDER_SCREEN_RESPONSE: ConfigurePropositionOrderScreenResponse =
    ConfigurePropositionOrderScreenResponse(
        title = "My configure proposition order screen title",
        highlightBox = TEST_HIGHLIGHT_BOX_RESPONSE,
        travelType = TEST_CONFIGURE_ORDER_TRAVEL_TYPE_RESPONSE,
        selectableRoute = SelectableRouteResponse(
            selectableRouteTitle = "My route title",
            selectableRouteDeparturePlaceholderText = "My departure station placeholder",
            selectableRouteArrivalPlaceholderText = "My arrival station placeholder",
            departureStation = StationResponse(
                name = "My departure station",
                evaNumber = "abc"
            ),
            arrivalStation = StationResponse(
                name = "My arrival station",
                evaNumber = "def"
            ),
            validationMissingDepArrStationText = "My missing departure or Arrival Error message",
            validationRoundTripMessage = "My identical departure And arrival station Error message",
            routeOptions = ConfigurePropositionOrderRouteOptionsResponse(
                selectRouteOptionButton = SelectRouteOptionButtonResponse(
                    text = "My select route option button text",
                    nesIconId = "my select route option nesIconId"
                ),
                selectedRouteOptionId = "mySelectedRouteOptionId",
                routeOptionSelector = RouteOptionSelectorResponse(
                    dialogTitle = "My route options selector title",
                    routeExplanationText = "My route options selector text",
                    defaultRouteOptionId = "My route option selector default routeOptionId",
                    routeOptions = listOf(
                        RouteOptionResponse(
                            routeOptionId = "myRouteOptionsId",
                            title = "My route options title",
                            price = 1234,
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
                            selectRouteOptionButton = SelectRouteOptionButtonResponse(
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
            travellersTitle = "My travellers section title",
            travellersExplanation = TEST_EXPLAINER_RESPONSE,
            numberOfTicketsSelector = TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_RESPONSE,
            highlightBox = TEST_HIGHLIGHT_BOX_RESPONSE
        ),
        totalPrice = TEST_CONFIGURE_ORDER_TOTAL_PRICE_RESPONSE,
        button = ButtonResponse(
            text = "My button text",
            loadingText = "My button loading text",
        ),
        retryButton = TEST_CONFIGURE_ORDER_RETRY_BUTTON_RESPONSE,
        orderNotPossibleButton = ButtonResponse(
            text = "My order not possible button text",
        )
    )
