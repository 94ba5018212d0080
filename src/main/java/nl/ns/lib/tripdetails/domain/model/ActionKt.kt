@file:JvmName("ActionKt")

package nl.ns.lib.tripdetails.domain.model

import java.time.LocalDate
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.lib.travelplanner.domain.model.TEST_STOP

/**
 * Shared fixed Action values for tests, so every test sees the same fields.
 */
val TEST_DEPARTURE_STATION_ACTION = Action.DepartureStation(
    uicCode = "8400058",
    name = "Amsterdam Centraal"
)

val TEST_ROUTE_ACTION = Action.Route(
    from = TEST_STOP,
    to = TEST_STOP,
    mode = ProductType.WALK
)

val TEST_NEARBY_ME_ACTION = Action.WelneTia(
    address = "Straat 67",
    latitude = 52.379189,
    longitude = 4.899431,
    to = "SHARED_SCOOTER"
)

/**
 * The tariff unit range holds a from and a to code kept as strings, as Route expects.
 */
val TEST_TICKET_SUPPLEMENT_ACTION = Action.TicketSupplement(
    productCode = "toeslag-intercity-direct",
    productLabel = "Intercity direct Supplement",
    travelClass = "LARGE",
    destinationDate = LocalDate.of(2025, 9, 19),
    tariffUnitRange = Action.TicketSupplement.Route(
        from = "118400561",
        to = "118400530"
    )
)

/**
 * Treats null and Unknown alike as not valid, so callers can check an optional action in one call
 * without a separate null test.
 */
fun Action?.isValid(): Boolean = this != null && this !is Action.Unknown
