/*
 * Builds a TVSInfo snapshot from the travel request held in the planner activity's state, plus the
 * accessible-trip preference and the configured language. From, via and to are turned into UIC
 * code strings; a from or to location that is not a Station gives null. Each call reads the state
 * again, so the result reflects the request as it stands at that moment.
 */
package nl.ns.android.travelplanner.data

import hirondelle.date4j.DateTime
import nl.ns.android.domein.language.GetConfiguredLanguage
import nl.ns.android.domein.language.Language
import nl.ns.android.preferences.PreferenceHelper
import nl.ns.android.travelplanner.domain.TVSInfo
import nl.ns.android.travelplanner.domain.TVSInfoRepository
import nl.ns.android.travelplanner.ui.planner.TravelPlannerActivityCallback
import nl.ns.commonandroid.reisplanner.Station
import java.util.Date
import java.util.TimeZone

class TVSInfoActivityStateRepository(
    private val callback: TravelPlannerActivityCallback,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val preferenceHelper: PreferenceHelper,
) : TVSInfoRepository {
    /**
     * Compares only minute, hour and day in the device's default time zone, ignoring seconds; e.g.
     * 14:05:59 counts as now at 14:05:01 the same day, but not at 14:06:00.
     */
    private fun Date.isSameAsNow() = DateTime.forInstant(time, TimeZone.getDefault()).let { time ->
        DateTime.now(TimeZone.getDefault()).let { now ->
            now.minute == time.minute && now.hour == time.hour && now.isSameDayAs(time)
        }
    }

    override suspend fun getInfo(): TVSInfo {
        val travelRequest = callback.state.travelRequest
        // Any configured language other than EN is sent as "nl".
        return TVSInfo(
            fromUic = (travelRequest.fromLocation as? Station)?.uicCode?.toString(),
            viaUic = travelRequest.viaLocation?.uicCode?.toString(),
            toUic = (travelRequest.toLocation as? Station)?.uicCode?.toString(),
            formattedDate = travelRequest.getFormattedDateTime(travelRequest.date),
            isNow = travelRequest.date.isSameAsNow(),
            isDeparture = travelRequest.isDepartureDate,
            excludeHighSpeedTrains = travelRequest.excludeHighSpeedTrains,
            sprintersOnly = travelRequest.isRegionalTrainsOnly,
            yearCard = travelRequest.isYearCard,
            addChangeTime = travelRequest.minimalChangeTime,
            searchForAccessibleTrip = preferenceHelper.accessibleTripSetting,
            isPas = travelRequest.isTravelAssistance,
            accessibilityEquipment1 = travelRequest.accessibilityEquipment1,
            accessibilityEquipment2 = travelRequest.accessibilityEquipment2,
            travelAssistanceTransferTime = travelRequest.travelAssistanceTransferTime,
            lang = if (getConfiguredLanguage() == Language.EN) "en" else "nl"
        )
    }
}
