/*
 * Converts a backend travel request into the domain TravelRequest, mapping its locations through
 * LocationMapper, wrapping modality ids and turning the date into a ZonedDateTime. The
 * travel-assistance flag overrides two trip options, and one option is read from NsPreferences at
 * mapping time.
 */
package nl.ns.android.mivatec.mapper

import java.time.ZonedDateTime
import java.util.Date
import nl.ns.android.util.DateTimeUtil
import nl.ns.framework.storage.NsPreferences
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.TravelRequest

class TravelRequestMapper(
    private val locationMapper: LocationMapper,
    private val preferences: NsPreferences
) {
    /**
     * Each nullable source field stays null rather than being defaulted. The via location is kept
     * only when the mapper returns a Station. When travel assistance is on, the accessible-trip
     * flag and excludeHighSpeedTrains are both forced to false; otherwise they come from the
     * stored preference and the source field.
     */
    fun map(data: nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest) = TravelRequest(
        data.fromLocation?.let { locationMapper.map(it) },
        data.toLocation?.let { locationMapper.map(it) },
        data.viaLocation?.let { locationMapper.map(it) } as? nl.ns.lib.locations.Station,
        data.date?.let { convertDate(it) },
        data.isDepartureDate,
        data.addChangeTransferTime,
        data.firstMileModalityId?.let { PlannableModality.Id(it) },
        data.lastMileModalityId?.let { PlannableModality.Id(it) },
        data.entireJourneyModalityId?.let { PlannableModality.Id(it) },
        data.disabledTransportModalities,
        data.isTravelAssistance,
        data.isRegionalTrainsOnly,
        !data.isTravelAssistance && preferences.tripOptionToegankelijkeReizen,
        (if (!data.isTravelAssistance) data.excludeHighSpeedTrains else false)!!,
        data.accessibilityEquipment1,
        data.accessibilityEquipment2
    )

    companion object {
        // Keeps the same instant and only expresses it in DateTimeUtil.DEFAULT_ZONE_ID.
        fun convertDate(date: Date): ZonedDateTime =
            ZonedDateTime.ofInstant(date.toInstant(), DateTimeUtil.DEFAULT_ZONE_ID)
    }
}
