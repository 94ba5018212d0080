/*
 * Builds a fixed trip response for the Btm journey previews and turns it into the screen's content
 * state. The response carries only ids, a headsign and a line name. The state pairs the mapped
 * trip with a departure made from those same fields.
 */
package nl.ns.feature.btm.journey

import java.time.ZonedDateTime
import nl.ns.lib.btm.data.trip.mapper.toBtmTrip
import nl.ns.lib.btm.data.trip.response.BtmTripResponse
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmRouteType

/**
 * Trip response shown by the BTM journey previews: one bus line without stops or map features.
 */
internal object BTMMockResponseCreator {
    fun create(): BtmTripResponse? = BtmTripResponse(
        realtimeTripId = "preview-trip",
        tripHeadsign = "Centraal Station",
        tripShortName = "22",
        routeId = "preview-route",
    )
}

/**
 * The content state the journey screen shows for this response, departing now.
 */
internal fun BtmTripResponse.toPresentationModel(): BtmJourneyState {
    // The trip comes from the shared response mapper, so previews show what that mapper makes of
    // these fields.
    val trip = toBtmTrip()
    // Read once, so planned departure and planned arrival are the same instant.
    val now = ZonedDateTime.now()
    // A null headsign becomes an empty string, and fromMivaTec is false for this preview data.
    return BtmJourneyState.Content(
        trip = trip,
        departureTime = BtmDepartureTime(
            realtimeTripId = realtimeTripId,
            routeShortName = tripShortName,
            routeId = routeId,
            headsign = tripHeadsign.orEmpty(),
            type = BtmRouteType.BUS,
            plannedDeparture = now,
            plannedArrival = now,
        ),
        fromMivaTec = false,
    )
}
