/*
 * Builds fixed sample ActionResponse values, one for each subtype shown here, for code that needs
 * ready-made actions. TrainDetails and Route both wrap the shared TEST_LEG_RESPONSE, so changing
 * that leg changes both samples.
 */
package nl.ns.lib.tripdetails.data.model.modality.navigation

import nl.ns.lib.travelplanner.data.network.model.response.TEST_LEG_RESPONSE

val TEST_TRAIN_DETAILS_ACTION_RESPONSE = ActionResponse.TrainDetails(
    TEST_LEG_RESPONSE
)

val TEST_DEPARTURE_STATION_ACTION_RESPONSE = ActionResponse.DepartureStation(
    "8400058",
    "Amsterdam Centraal",
)

/**
 * Arguments are positional, so their order must follow the WelneTia constructor.
 */
val TEST_NEARBY_ME_ACTION_RESPONSE = ActionResponse.WelneTia(
    "Straat 67",
    52.379189,
    4.899431,
    "SHARED_SCOOTER",
)

val TEST_ROUTE_ACTION_RESPONSE = ActionResponse.Route(TEST_LEG_RESPONSE)

/**
 * All six arguments are positional strings, so their order must match the TicketSupplement
 * constructor.
 */
val TEST_TICKET_SUPPLEMENT_ACTION_RESPONSE = ActionResponse.TicketSupplement(
    "toeslag-intercity-direct",
    "Intercity direct Supplement",
    "LARGE",
    "2025-09-19T16:11:00+0200",
    "118400561",
    "118400530",
)
