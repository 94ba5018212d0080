/*
 * Test fixtures for two travel class response shapes: a fixed class with an explainer, and a
 * selectable class offering first and second class options.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import nl.ns.lib.buytickets.data.api.response.TEST_EXPLAINER_RESPONSE
import nl.ns.lib.buytickets.data.api.response.TEST_HIGHLIGHT_BOX_RESPONSE

/**
 * Arguments are positional, so their order must match the constructor's parameter order.
 */
internal val TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS_RESPONSE: ConfigureOrderFixedTravelClassResponse =
    ConfigureOrderFixedTravelClassResponse(
        "My fixed travel class title",
        TEST_EXPLAINER_RESPONSE,
        "My fixed travel class text",
    )

/**
 * The string "SECOND_CLASS" equals the type of the second option listed below.
 */
internal val TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS_RESPONSE: ConfigureOrderSelectableTravelClassResponse =
    ConfigureOrderSelectableTravelClassResponse(
        "My travel class title",
        TEST_HIGHLIGHT_BOX_RESPONSE,
        "SECOND_CLASS",
        ConfigureOrderTravelClassOptionResponse(
            label = "1st class",
            type = "FIRST_CLASS",
        ),
        ConfigureOrderTravelClassOptionResponse(
            label = "2nd class",
            type = "SECOND_CLASS",
        ),
    )
