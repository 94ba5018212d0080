/*
 * Supplies a sample departure with every field filled, and exposes it to Java callers through a
 * class named after this file.
 */
@file:JvmName("BtmDepartureTimeResponseKt")

package nl.ns.lib.departures.data.model.btm

/**
 * All four times are the same timestamp with a +02:00 offset, so actual and planned times differ
 * by zero here.
 */
internal val TEST_BTM_DEPARTURE_TIME_RESPONSE = BtmDepartureTimeResponse(
    realtimeTripId = "QBUZZ:u077:2031",
    agencyName = "UOV",
    routeShortName = "77",
    routeId = "Some id",
    routeColor = "Blue",
    routeUrl = "www.rail.example",
    direction = "outbound",
    headsign = "Bilthoven NS via De Bilt",
    routeType = "BUS",
    plannedDeparture = "2025-07-29T16:13:00+02:00",
    actualDeparture = "2025-07-29T16:13:00+02:00",
    plannedArrival = "2025-07-29T16:13:00+02:00",
    actualArrival = "2025-07-29T16:13:00+02:00",
)
