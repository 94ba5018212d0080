/*
 * Builds fixed sample values for the configure-trip-order screen and its sections: route,
 * number-of-tickets selection, tariffs and the Intercity Direct supplement. Each variant copies a
 * base value with a few fields overridden, so it differs from the base in one visible state, such
 * as a highlight box, an error message or which supplements are selected. The full screen value at
 * the end combines the route, ticket selection, tariff section and return supplement variant with
 * shared samples from elsewhere in the package. Every base is declared above the values that copy
 * it, because top-level properties in one file are initialized in source order.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import nl.ns.lib.buytickets.domain.model.Button
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.TEST_EXPLAINER
import nl.ns.lib.buytickets.domain.model.TEST_NODES_WITH_CARRIERS

/**
 * Sample route reusing the shared explainer and node list with carriers; the full screen value
 * below uses it as its route section.
 */
val TEST_CONFIGURE_TRIP_ORDER_ROUTE = ConfigureTripOrderScreenRoute(
    title = "Route",
    explainer = TEST_EXPLAINER,
    nodes = TEST_NODES_WITH_CARRIERS,
)

/**
 * Baseline ticket selection: adults and children come from the shared selectors, youth is absent,
 * and no highlight box or error is set. The two variants below copy this value.
 */
val TEST_CONFIGURE_TRIP_ORDER_NUMBER_OF_TICKETS_SELECTION =
    NumberOfTicketsSelection(
        title = "For who?",
        adults = TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_ADULTS,
        youth = null,
        children = TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_CHILDREN,
        highlightBox = null,
        errorMessage = null,
    )

/**
 * Adds an info highlight box whose third argument is a substring of its text, and sets children to
 * 5 while the text allows up to 3 children per first-class adult. Youth stays null as in the base.
 */
val TEST_CONFIGURE_TRIP_ORDER_NUMBER_OF_TICKETS_SELECTION_HIGHLIGHT_BOX =
    TEST_CONFIGURE_TRIP_ORDER_NUMBER_OF_TICKETS_SELECTION
        .copy(
            highlightBox =
            HighlightBox(
                null,
                "For each adult with a valid first-class ticket, you may bring up to 3 children with a Railrunner in the first class.",
                "up to 3 children",
                "info",
            ),
            children =
            TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_CHILDREN.copy(
                value = 5,
            ),
            youth = null,
        )

/**
 * Pairs the "Choose at least one passenger" message with adults and children both set to 0; youth
 * is already null in the base, so the selection counts zero passengers in total.
 */
val TEST_CONFIGURE_TRIP_ORDER_NUMBER_OF_TICKETS_SELECTION_ERROR_MESSAGE =
    TEST_CONFIGURE_TRIP_ORDER_NUMBER_OF_TICKETS_SELECTION
        .copy(
            errorMessage = "Choose at least one passenger",
            adults =
            TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_ADULTS.copy(
                value = 0,
            ),
            children =
            TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_CHILDREN.copy(
                value = 0,
            ),
        )

/**
 * Two tariffs: only the time-bound deal is the best option, and its 1160 cents is 3.40 below the 1500
 * cent full fare. Bullets may hold bold markup.
 */
val TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION =
    TariffsSection(
        title = "Travel with discount?",
        highlightBox = null,
        tariffs = listOf(
            Tariff(
                tariffId = "dynamic-pricing",
                title = "Railco PriceTime Deal",
                subTitle = "Valid 10:00 - 11:30 ",
                priceInCents = 1160,
                summaryPoints = listOf(
                    "Only valid between <b>10:00 - 11:30</b>. Your complete journey must be within these times.",
                    "Available up to 1 day before your journey.",
                    "Only available as a one-way ticket.",
                ),
                termsAndConditionsLink = TermsAndConditionsLink(
                    text = "View all conditions",
                    url = "www.railco.example",
                ),
                isBestOption = true,
            ),
            Tariff(
                tariffId = "full-tariff",
                title = "Regular full fare",
                subTitle = "Valid for the entire travel day",
                priceInCents = 1500,
                summaryPoints = listOf(
                    "Choose for yourself when you make the journey on your chosen travel day, because this ticket is valid <b>all day</b>.",
                ),
                termsAndConditionsLink = null,
                isBestOption = false,
            ),
        ),
    )

/**
 * Drops the tariff list and shows only an offer-type highlight box, covering a section with no
 * tariffs to choose; the title is kept from the base.
 */
val TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION_HIGHLIGHT_BOX =
    TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION.copy(
        tariffs = null,
        highlightBox =
        HighlightBox(
            null,
            "Choose a single ticket to take advantage of discount on your journey with a Railco PriceTime deal.",
            "discount on your journey",
            "offer",
        ),
    )

// Base for the supplement section variants below.
private val TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION = SupplementSection(
    "Faster with Intercity Direct",
    "On the journey you have planned, you will travel faster than normal, thanks to the Intercity direct. A supplement is needed.",
    Explainer(
        "Supplement Intercity Direct",
        "Explainer text",
        null,
        "More information",
        "Close",
    ),
    HighlightBox(
        null,
        "For the journey you have planned, a supplement is mandatory, in addition to a valid travel ticket.",
        "a supplement is mandatory",
        "info",
    ),
    true,
    true,
    SupplementSelectable("Supplement Intercity direct", 300, "p.p."),
    SupplementSelectable("Supplement Intercity direct return", 300, "p.p."),
)

/**
 * Departure-only case: the return selectable is removed and its selection cleared, so only the
 * base departure supplement remains, still selected, with no highlight box.
 */
val TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_SINGLE =
    TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION.copy(
        highlightBox = null,
        isReturnSupplementSelected = false,
        returnSelectable = null,
    )

/**
 * Both selectables from the base are kept, but only the return supplement stays selected; the full
 * screen below uses this section.
 */
val TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_RETURN =
    TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION.copy(
        highlightBox = null,
        isDepartureSupplementSelected = false,
    )

/**
 * Keeps the base's mandatory-supplement info box while nothing is selected and no return
 * selectable exists.
 */
val TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_HIGHLIGHT_BOX =
    TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION
        .copy(
            isDepartureSupplementSelected = false,
            isReturnSupplementSelected = false,
            returnSelectable = null,
        )

/**
 * The chosen tariff id "full-tariff" refers to the tariff in the section that is not the best
 * option, so a preselected tariff does not need to be the best one.
 */
val TEST_CONFIGURE_TRIP_ORDER_SCREEN = ConfigureTripOrderScreen(
    InlineMessageState.GenericError,
    "Your ticket",
    TEST_CONFIGURE_TRIP_ORDER_ROUTE,
    TEST_CONFIGURE_ORDER_TRAVEL_TYPE,
    TEST_RETURN_ON_DIFFERENT_DATE_BUTTON,
    TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS,
    TEST_CONFIGURE_TRIP_ORDER_NUMBER_OF_TICKETS_SELECTION,
    "full-tariff",
    TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION,
    TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_RETURN,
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
