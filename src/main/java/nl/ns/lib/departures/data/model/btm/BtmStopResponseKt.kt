/*
 * Supplies one fully populated stop instance; JvmName lets Java callers reach its top-level
 * property through class BtmStopResponseKt.
 */
@file:JvmName("BtmStopResponseKt")

package nl.ns.lib.departures.data.model.btm

/**
 * Pairs PLANNED status with null actual times and with planned arrival equal to planned departure.
 */
val TEST_BTM_STOP_RESPONSE =
    BtmStopResponse(
        stopName = "Racinelaan",
        stopCode = "NL:Q:50001960",
        lat = 52.09069,
        lng = 5.0833225,
        type = BtmPlaceTypeResponse.ONSTREET_BUS,
        plannedArrival = "2025-06-19T09:44:00+02:00",
        plannedDeparture = "2025-06-19T09:44:00+02:00",
        actualArrival = null,
        actualDeparture = null,
        status = BtmStopStatusResponse.PLANNED,
        routeShortNames = listOf("5"),
        wheelchairBoarding = true,
        visuallyAccessible = "Y",
        disabledAccessible = "Y",
        stopType = BtmStopTypeResponse.ALIGHT,
    )
