/*
 * Defines the serializable model for the screen where a proposition order is configured, plus
 * sample instances for tests and previews. ConfigurePropositionOrderScreen implements Screen and
 * holds one property per section of the order form. The sample values build on one another: the
 * route options feed the selectable route, and the fixed route and other shared samples fill the
 * complete screen instance. Because the samples are top-level vals, they are created once and
 * shared by everyone who reads them.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.Button
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.Node
import nl.ns.lib.buytickets.domain.model.Screen
import nl.ns.lib.buytickets.domain.model.TEST_EXPLAINER

/**
 * Annotated for kotlinx.serialization so the whole screen, including the nested section types, can
 * be encoded and decoded. Nullable properties mark sections that may be absent. Travel date,
 * travellers section, total price, confirm button and retry button must always be present.
 */
@Serializable
data class ConfigurePropositionOrderScreen(
    val inlineMessage: InlineMessageState?,
    val title: String,
    val highlightBox: HighlightBox?,
    val travelType: ConfigureOrderTravelType?,
    val route: ConfigurePropositionOrderScreenRoute?,
    val travelDate: ConfigureOrderTravelDate,
    val travelClass: ConfigureOrderTravelClass?,
    val travellersSection: TravellersSection,
    val totalPrice: ConfigureOrderTotalPrice,
    val confirmButton: Button,
    val retryButton: ConfigureOrderRetryButton,
    val orderNotPossibleButton: Button?
) : Screen

/**
 * Fixed route between two stations, each given a display name and a short identifier string.
 */
val TEST_FIXED_ROUTE = FixedRoute(
    "Route",
    Station("Eindhoven Centraal", "abc"),
    Station("Utrecht Centraal", "def"),
)

/**
 * The identifier given at both the outer and the selector level equals the first option's
 * identifier, so the sample points at the free-choice option. The other two options have no title,
 * and each of their route nodes names a carrier except the last.
 */
val TEST_ROUTE_OPTIONS = RouteOptions(
    SelectRouteOptionButton("Pay less with route choice?", null),
    "FREE_CHOICE_OF_ROUTE-1",
    RouteOptionSelector(
        "Save with route choice?",
        "Choose your route based on the carriers. You can also choose \u2018Free route choice\u2019, then you can travel with all carriers on your route.",
        "FREE_CHOICE_OF_ROUTE-1",
        listOf(
            RouteOption(
                "FREE_CHOICE_OF_ROUTE-1",
                "Free route choice",
                2890,
                "p.p.",
                listOf(Node("Maastricht", null), Node("Nijmegen", null)),
                "MyScreenReaderText",
                SelectRouteOptionButton("Free route choice", "check-thick"),
            ),
            RouteOption(
                "ROUTE_WITH_ROUTE_INDICATION-2",
                null,
                2890,
                "p.p.",
                listOf(Node("Maastricht", "Railco"), Node("Nijmegen", null)),
                "MyScreenReaderText",
                SelectRouteOptionButton("Route chosen", "check-thick"),
            ),
            RouteOption(
                "ROUTE_WITH_ROUTE_INDICATION-3",
                null,
                2890,
                "p.p.",
                listOf(Node("Maastricht", "Railco"), Node("Roermond", "Arriva"), Node("Nijmegen", null)),
                "MyScreenReaderText",
                SelectRouteOptionButton("Route chosen", "check-thick"),
            ),
        ),
    ),
)

/**
 * Adds station labels and two validation messages to the route, then embeds TEST_ROUTE_OPTIONS so
 * the route-choice section is populated.
 */
val TEST_SELECTABLE_ROUTE = SelectableRoute(
    "Route",
    Station("Eindhoven Centraal", "EHV"),
    Station("Utrecht Centraal", "U"),
    "Departure station",
    "Arrival station",
    "Fill in a departure and arrival station.",
    "Choose a different departure than arrival station",
    TEST_ROUTE_OPTIONS,
)

/**
 * Complete sample screen that shows a generic error message alongside a fixed route. Passing null
 * as the last argument leaves out the order-not-possible button.
 */
val TEST_CONFIGURE_PROPOSITION_ORDER_SCREEN = ConfigurePropositionOrderScreen(
    InlineMessageState.GenericError,
    "Day ticket",
    HighlightBox(
        null,
        "Dit kaartje is alleen geldig bij Railco en de hele reis moet tijdens de daluren plaatsvinden.",
        "",
        "info",
    ),
    TEST_CONFIGURE_ORDER_TRAVEL_TYPE,
    TEST_FIXED_ROUTE,
    TEST_RETURN_DATE,
    TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS,
    TravellersSection(
        "For who?",
        TEST_EXPLAINER,
        ConfigureOrderNumberOfTicketsSelector(
            "adults",
            "12+ years",
            null,
            1,
            10,
            1,
        ),
        null,
    ),
    TEST_CONFIGURE_ORDER_TOTAL_PRICE,
    Button(
        text = "Order",
        loadingContentScreenReaderText = "The page to fill in your personal information is being loaded.",
    ),
    ConfigureOrderRetryButton(
        "refresh",
        "Try again",
        "The price for your tickets is being loaded.",
    ),
    null,
)
