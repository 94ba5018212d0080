/*
 * Builds a legacy TravelRequest from the mivatec domain TravelRequest. Locations go through
 * LegacyLocationMapper, the ZonedDateTime becomes a java.util.Date, and modality ids are unwrapped
 * to their values.
 */
package nl.ns.android.mivatec.mapper

import java.time.ZonedDateTime
import java.util.Date
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest

class LegacyTravelRequestMapper(
    private val legacyLocationMapper: LegacyLocationMapper
) {

    /**
     * Only the instant is kept; the zone is dropped because Date has no zone.
     */
    private fun ZonedDateTime.toLegacyDate(): Date = Date.from(toInstant())

    fun map(data: nl.ns.lib.mivatec.domain.model.TravelRequest): TravelRequest {
        return TravelRequest().also {
            // Origin and destination are assigned only when they are present, so a null leaves the
            // TravelRequest defaults in place.
            data.origin?.let { location ->
                legacyLocationMapper.map(location)?.let { lb -> it.fromLocatie = lb }
            }
            data.destination?.let { location ->
                legacyLocationMapper.map(location)?.let { lb -> it.toLocatie = lb }
            }
            // The as? cast succeeds whenever a via station exists, because the Station overload
            // returns an Android Station.
            it.viaLocation = data.viaStation?.let { station -> legacyLocationMapper.map(station) } as? nl.ns.android.commonandroid.models.Station
            it.date = data.dateTime?.toLegacyDate()
            it.travelAssistance = data.searchForAccessibleTrip
            it.excludeHighSpeedTrains = data.excludeHighSpeedTrains
            it.isDeparture = data.isDeparture
            it.firstMileModalityId = data.firstMileModalityId?.value
            it.lastMileModalityId = data.lastMileModalityId?.value
            it.entireJourneyModalityId = data.entireJourneyModalityId?.value
            it.travelAssistance = data.travelAssistance
            it.regionalTrainsOnly = data.localTrainsOnly
            it.addChangeTransferTime = data.addChangeTransferTime
            it.accessibilityEquipment1 = data.accessibilityEquipment1
            it.accessibilityEquipment2 = data.accessibilityEquipment2
            it.disabledTransportModalities = data.disabledModalities
        }
    }

}
