/*
 * Provides a fixed sample DepartureTimeResponse with every property named explicitly, built from
 * the message, product, destination and route station types.
 */
@file:JvmName("DepartureTimeResponseKt")

package nl.ns.lib.departures.data.model.train

/**
 * actualDateTime is one minute after plannedDateTime, and actualTrack and origin stay null, so the
 * sample carries a one-minute delay and two missing values.
 */
val TEST_DEPARTURE_TIME_RESPONSE = DepartureTimeResponse(
    actualDateTime = "2017-11-20T16:30:00+0100",
    actualTrack = null,
    cancelled = false,
    direction = "Rhenen",
    messages = listOf(
        MessageResponse(
            "This is a warning",
            "WARNING"
        )
    ),
    name = "NS 7459",
    origin = null,
    plannedDateTime = "2017-11-20T16:29:00+0100",
    plannedTimeZoneOffset = 60,
    plannedTrack = "2",
    product = TEST_PRODUCT_RESPONSE_INTERCITY,
    recognizableDestination = RecognizableDestinationResponse("Schiphol Airport"),
    routeStations = listOf(
        RouteStationResponse(
            "Maarn",
            "8400417"
        )
    ),
    trainCategory = "Intercity"
)
