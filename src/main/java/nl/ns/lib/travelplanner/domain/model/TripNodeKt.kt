/*
 * Shared test fixtures: a leg's origin and destination nodes and a plain station node, timed from
 * the shared departure and arrival constants; JvmName fixes the Java facade class name as
 * TripNodeKt.
 */
@file:JvmName("TripNodeKt")

package nl.ns.lib.travelplanner.domain.model

import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.core.travelplanner.domain.model.TripNodeType
import nl.ns.lib.travelplanner.domain.TEST_ARRIVAL_TIME
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME

val TEST_LEG_ORIGIN = TripNode(
    name = "Ons Dorp",
    longitude = 1.0,
    latitude = 1.0,
    uicCode = "1234",
    type = TripNodeType.STATION,
    plannedDateTime = TEST_DEPARTURE_TIME,
    plannedTrack = "3",
)

/**
 * Unlike the origin, this node also sets an exit side.
 */
val TEST_LEG_DESTINATION = TripNode(
    name = "Flavor Town",
    longitude = 2.0,
    latitude = 2.0,
    uicCode = "5678",
    type = TripNodeType.STATION,
    plannedDateTime = TEST_ARRIVAL_TIME,
    plannedTrack = "12",
    exitSide = ExitSide.RIGHT,
)

val TEST_TRAIN_TRIP_NODE = TripNode(
    name = "Utrecht Centraal",
    uicCode = "8400621",
    type = TripNodeType.STATION,
    plannedDateTime = TEST_DEPARTURE_TIME,
)

/**
 * Copy of the base node with the same planned departure time.
 */
val TEST_TRAIN_TRIP_NODE_WITH_DEPARTURE_TIME = TEST_TRAIN_TRIP_NODE.copy(
    plannedDateTime = TEST_DEPARTURE_TIME,
)
