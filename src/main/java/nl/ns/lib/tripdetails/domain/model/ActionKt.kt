/*
 * Provides ready-made sample Action values of several kinds as top-level constants, plus an
 * extension that tells whether an optional Action is usable.
 */
@file:JvmName("ActionKt")

package nl.ns.lib.tripdetails.domain.model

import java.time.LocalDate
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Stop

val TEST_DEPARTURE_STATION_ACTION = Action.DepartureStation(
    uicCode = "8400058",
    name = "Amsterdam Centraal"
)

/**
 * Private, so it is used only by the route sample below.
 */
private val TEST_ROUTE_STOP = Stop(uicCode = "1", uicCdCode = "X1", passing = false)

val TEST_ROUTE_ACTION = Action.Route(
    origin = TEST_ROUTE_STOP,
    destination = TEST_ROUTE_STOP,
    productType = ProductType.WALK
)

val TEST_NEARBY_ME_ACTION = Action.WelneTia(
    name = "Straat 67",
    latitude = 52.379189,
    longitude = 4.899431,
    welneTiaMapping = "SHARED_SCOOTER"
)

val TEST_TICKET_SUPPLEMENT_ACTION = Action.TicketSupplement(
    propositionId = "toeslag-intercity-direct",
    propositionTitle = "Intercity direct Supplement",
    propositionSkeletonLoadingSize = "LARGE",
    travelDate = LocalDate.of(2025, 9, 19),
    route = Action.TicketSupplement.Route(
        originUicCdCode = "118400561",
        destinationUicCdCode = "118400530"
    )
)

/**
 * Null and Unknown both count as invalid and every other Action passes; for example,
 * null.isValid() is false.
 */
fun Action?.isValid(): Boolean = this != null && this !is Action.Unknown
