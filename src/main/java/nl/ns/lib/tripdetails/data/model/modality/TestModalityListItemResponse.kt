/*
 * Builds fixed sample ModalityListItemResponse values: one step and two cards, one for a train and
 * one for a shared scooter. They are assembled from other shared test constants, such as the
 * progress, action and leg samples. The train card reuses TEST_ORIGIN_DESTINATION_RESPONSE through
 * copy and only swaps the fields it needs. The scooter card builds its endpoints from scratch and
 * overrides the product and stops of TEST_LEG_RESPONSE. Because these are top-level vals, each one
 * is created once, when this file's properties are first accessed, and is then shared by every
 * reader.
 */
package nl.ns.lib.tripdetails.data.model.modality

import nl.ns.lib.travelplanner.data.network.model.response.ProductResponse
import nl.ns.lib.travelplanner.data.network.model.response.ProductTypeResponse
import nl.ns.lib.travelplanner.data.network.model.response.StopResponse
import nl.ns.lib.travelplanner.data.network.model.response.TEST_LEG_RESPONSE
import nl.ns.lib.tripdetails.data.model.modality.card.CardMessageResponse
import nl.ns.lib.tripdetails.data.model.modality.card.ProgressResponse
import nl.ns.lib.tripdetails.data.model.modality.card.TEST_PROGRESS_RESPONSE
import nl.ns.lib.tripdetails.data.model.modality.card.product.HighlightResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.LineStyleResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.ProductInfoResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.ProductLineResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.TEST_ROUTE_TAG_RESPONSE
import nl.ns.lib.tripdetails.data.model.modality.card.product.TextColorResponse
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse
import nl.ns.lib.tripdetails.data.model.modality.navigation.TEST_DEPARTURE_STATION_ACTION_RESPONSE
import nl.ns.lib.tripdetails.data.model.modality.navigation.TEST_ROUTE_ACTION_RESPONSE
import nl.ns.lib.tripdetails.data.model.modality.navigation.TEST_TRAIN_DETAILS_ACTION_RESPONSE
import nl.ns.lib.tripdetails.data.model.modality.step.TEST_STEP_MESSAGE_RESPONSE

/*
 * TEST DATA
 */
val TEST_STEP_RESPONSE = ModalityListItemResponse.Step(
    expanding = "51 min.",
    message = "Walk 170 meters",
    messages = listOf(TEST_STEP_MESSAGE_RESPONSE),
    tripStatus = TripStatusResponse.NORMAL,
    progress = TEST_PROGRESS_RESPONSE,
    action = TEST_ROUTE_ACTION_RESPONSE,
)

/**
 * The route side copies the shared origin-destination sample with type "Aankomst", and the stop
 * side copies it with type "Vertrek" plus the departure-station action. So the two endpoints
 * differ only in those fields. The second product line shows how highlights work: the highlight
 * "Calm" is repeated word for word at the start of the line text "Calm  2 intermediate stops" and
 * carries its own SUCCESS colour. The line itself is SUBDUED. The card pairs the TRAIN_FAST type
 * with the ALTERNATIVE_TRANSPORT status, and its message is a Highlight with no action but with an
 * open_map_link string.
 */
val TEST_TRAIN_CARD_RESPONSE = ModalityListItemResponse.Card(
    route = TEST_ORIGIN_DESTINATION_RESPONSE.copy(
        type = "Aankomst"
    ),
    route_human = "59 min",
    messages = listOf(
        CardMessageResponse.Highlight(
            message = "Rijd x km",
            type = CardMessageResponse.Highlight.Type.INFO,
            action = null,
            open_map_link = "open-map-link-data"
        )
    ),
    stop = TEST_ORIGIN_DESTINATION_RESPONSE.copy(
        type = "Vertrek",
        action = TEST_DEPARTURE_STATION_ACTION_RESPONSE
    ),
    product_info = ProductInfoResponse(
        title = "NS Sprinter",
        route_tag = TEST_ROUTE_TAG_RESPONSE,
        stops = listOf(
            ProductLineResponse(
                message = "Richting Boxtel",
                style = LineStyleResponse.REGULAR,
                product_color = TextColorResponse.STRONG,
                list_highlights = listOf()
            ),
            ProductLineResponse(
                message = "Calm  2 intermediate stops",
                style = LineStyleResponse.DEMI,
                product_color = TextColorResponse.SUBDUED,
                list_highlights = listOf(
                    HighlightResponse(
                        message = "Calm",
                        style = LineStyleResponse.DEMI,
                        product_color = TextColorResponse.SUCCESS
                    )
                )
            )
        ),
        actions = TEST_TRAIN_DETAILS_ACTION_RESPONSE
    ),
    progress = TEST_PROGRESS_RESPONSE,
    tripStatus = TripStatusResponse.ALTERNATIVE_TRANSPORT,
    type = ModalityTypeResponse.TRAIN_FAST
)

/**
 * Every value here is written inline, so changing shared samples does not affect this card. The
 * planned times run from 11:52 at the stop to 12:50 at the route end, which is 58 minutes and
 * matches route_human "58 min.". The progress timestamps run from 14:22 to 15:21, which is 59
 * minutes, and are set separately from those planned times. The message's Route action keeps
 * TEST_LEG_RESPONSE but replaces its product with SHARED_MODALITY and its stops with two
 * coordinates. The first of these stops has the same name as the stop's type string. The WelneTia
 * action carries a separate address and coordinates.
 */
val TEST_SHARED_SCOOTER_CARD_RESPONSE = ModalityListItemResponse.Card(
    route = OriginDestinationResponse(
        null,
        null,
        description = "Eindhoven",
        time = TimeResponse(
            planned = "12:50",
            null,
            status = TimeResponse.Status.NORMAL
        ),
        type = "Adres",
        action = null
    ),
    route_human = "58 min.",
    messages = listOf(
        CardMessageResponse.Message(
            message = "Rijd 3 km",
            type = CardMessageResponse.Message.Type.INFO,
            action = ActionResponse.Route(
                leg = TEST_LEG_RESPONSE.copy(
                    product = ProductResponse(
                        type = ProductTypeResponse.SHARED_MODALITY
                    ),
                    stops = listOf(
                        StopResponse(
                            name = "Ridder van Cuijkstraat 50-70",
                            lat = 51.591034,
                            lng = 5.310095,
                            cancelled = false
                        ),
                        StopResponse(
                            name = "Eindhoven Centraal",
                            lat = 51.443332,
                            lng = 5.481389,
                            cancelled = false
                        )
                    )
                )
            )
        )
    ),
    stop = OriginDestinationResponse(
        null,
        null,
        description = "Boxtel",
        time = TimeResponse(
            planned = "11:52",
            null,
            status = TimeResponse.Status.NORMAL
        ),
        type = "Ridder van Cuijkstraat 50-70",
        action = null
    ),
    product_info = ProductInfoResponse(
        title = "Deel scooter",
        route_tag = null,
        stops = listOf(
            ProductLineResponse(
                message = "Deze deelscooter kun je huren met de Check app",
                style = LineStyleResponse.DEMI,
                product_color = TextColorResponse.SUBDUED,
                list_highlights = emptyList()
            )
        ),
        actions = ActionResponse.WelneTia(
            formatted = "Weena 760",
            type = "SHARED_SCOOTER",
            lat = 51.922872,
            lng = 4.469284
        )
    ),
    progress = ProgressResponse(
        departure = "2025-05-26T14:22:00+0200",
        arrival = "2025-05-26T15:21:00+0200",
    ),
    tripStatus = TripStatusResponse.NORMAL,
    type = ModalityTypeResponse.SHARED_SCOOTER
)
