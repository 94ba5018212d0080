/*
 * Defines a fixed sample trip response built from the sample stop and feature collection
 * responses.
 */
@file:JvmName("BtmTripResponseKt")

package nl.ns.lib.btm.data.trip.response

import nl.ns.lib.departures.data.model.btm.TEST_BTM_STOP_RESPONSE

/**
 * Sets every field, so none of the defaults apply.
 */
val TEST_BTM_TRIP_RESPONSE = BtmTripResponse(
    stops = listOf(TEST_BTM_STOP_RESPONSE),
    featureCollection = TEST_FEATURE_COLLECTION_RESPONSE,
    realtimeTripId = "1234",
    tripHeadsign = "A headsign",
    tripShortName = "Short name",
    routeId = "42",
    isWheelchairAccessible = true,
    isBikesAllowed = false
)
