/*
 * Builds a fixed sample BtmTrip from the sample stop, feature and constant values, so callers can
 * compare a trip field by field against the constants declared below.
 */
@file:JvmName("BtmTripKt")

package nl.ns.lib.btm.domain.trip.model

import nl.ns.lib.departures.domain.btm.BtmStopType
import nl.ns.lib.departures.domain.btm.testBtmStop

/**
 * Only the first stop is set to BOARD and only the last to ALIGHT; the middle three take
 * testBtmStop's default type.
 */
val TEST_BTM_TRIP: BtmTrip =
    BtmTrip(
        stops =
            listOf(
                testBtmStop("Almere Stad, Parkwijk West", stopType = BtmStopType.BOARD),
                testBtmStop("Utrecht Centraal"),
                testBtmStop("Amsterdam Centraal"),
                testBtmStop("Haarlem"),
                testBtmStop("Den Haag", stopType = BtmStopType.ALIGHT),
            ),
        featureCollection = FeatureCollection(features = listOf(TEST_FEATURE)),
        realtimeTripId = TEST_REALTIME_TRIP_ID,
        tripHeadsign = TEST_TRIP_HEADSIGN,
        tripShortName = TEST_TRIP_SHORT_NAME,
        routeId = TEST_ROUTE_ID,
        isWheelchairAccessible = TEST_IS_WHEELCHAIR_ACCESSIBLE,
        isBikesAllowed = TEST_IS_BIKES_ALLOWED,
    )

const val TEST_REALTIME_TRIP_ID: String = "1234"

const val TEST_TRIP_HEADSIGN: String = "A headsign"

const val TEST_TRIP_SHORT_NAME: String = "Short name"

const val TEST_ROUTE_ID: String = "42"

/**
 * Set opposite to the bikes flag, so swapping the two flags shows up as a mismatch.
 */
const val TEST_IS_WHEELCHAIR_ACCESSIBLE: Boolean = true

const val TEST_IS_BIKES_ALLOWED: Boolean = false
