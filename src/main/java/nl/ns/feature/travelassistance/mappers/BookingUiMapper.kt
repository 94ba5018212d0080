/*
 * Builds a travel-assistance Booking from a planned Trip, taking its context reconstruction, trip
 * request id, first meeting point name and the configured support tools. mapLegs turns each leg's
 * origin and destination booking info into service points, and each point looks up its station
 * name by UIC code.
 */
package nl.ns.feature.travelassistance.mappers

import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.travelassistance.booking.model.AssistanceServicePoint
import nl.ns.lib.travelassistance.booking.model.Booking
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import nl.ns.lib.travelplanner.domain.model.SourceCtxRecon
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.ServiceBookingInfo
import nl.ns.core.travelplanner.domain.model.Trip

class BookingUiMapper(
    private val travelAssistanceSettings: TravelAssistanceSettings,
    private val getStationByUicCode: GetStationByUicCode
) {

    suspend fun map(data: Trip): Booking {
        val newCtxRecon = requireNotNull(data.sourceCtxRecon) { "The sourceCtxRecon is null for a Trip with ctxRecon: ${data.ctxRecon}" }
        // Throws NullPointerException when the trip has no travel-assistance info or no trip
        // request id.
        val newTripRequestId = data.travelAssistanceInfo?.tripRequestId!!
        // Only the first meeting point at the first train leg's origin is used; stays null if any
        // link is absent.
        val newMeetingPointName = data.firstTrainLeg?.origin?.travelAssistanceMeetingPoints?.firstOrNull()?.name
        return Booking(
            SourceCtxRecon(newCtxRecon.value),
            newTripRequestId,
            newMeetingPointName,
            supportToolIds = listOfNotNull(travelAssistanceSettings.supportTool1?.id, travelAssistanceSettings.supportTool2?.id),
            servicePoints = mapLegs(data.legs),
        )
    }

    /**
     * Points keep leg order, origin before destination, so a leg gives zero, one or two points.
     */
    private suspend fun mapLegs(legs: List<Leg>): List<AssistanceServicePoint> =
        legs.flatMap { leg ->
            listOfNotNull(
                leg.origin.travelAssistanceBookingInfo?.let { toServicePoint(it) },
                leg.destination.travelAssistanceBookingInfo?.let { toServicePoint(it) }
            )
        }

    private suspend fun toServicePoint(bookingInfo: ServiceBookingInfo): AssistanceServicePoint {
        // Stays null when stationUic is missing or does not parse as a UIC code, so stationName is
        // null too.
        val station = bookingInfo.stationUic?.let { UicCode.toUicCodeOrNull(it) }
            ?.let { getStationByUicCode.invoke(it) }
        return AssistanceServicePoint(
            tripLegIndex = bookingInfo.tripLegIndex,
            stationUic = bookingInfo.stationUic,
            stationName = station?.name,
            serviceTypeIds = bookingInfo.serviceTypeIds,
            needAssistance = bookingInfo.defaultAssistanceValue,
            canChangeAssistance = bookingInfo.canChangeAssistance,
            message = bookingInfo.message
        )
    }
}
