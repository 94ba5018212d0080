/*
 * Builds the trip-planning options for a travel request from several stored settings. Whether
 * assistance is on decides where the transfer time and support tools come from, and it suppresses
 * the accessible-travel option. The other fields come straight from preferences and properties.
 * Each call reads the current values afresh.
 */
package nl.ns.android.travelplanner.domain

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.feature.planner.preferences.TransferDurationService
import nl.ns.framework.storage.NsPreferences
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.traindetails.data.model.TrainType
import nl.ns.lib.mivatec.domain.model.TravelRequestOptions
import nl.ns.lib.mivatec.domain.usecase.GetTravelRequestOptions
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings

class GetTravelRequestOptionsImpl(
    private val transferDurationService: TransferDurationService,
    private val propertyService: PropertyService,
    private val myNsPreferences: MijnNsPreferences,
    private val preferences: NsPreferences,
    private val travelAssistanceEnabled: TravelAssistanceEnabled,
    private val travelAssistanceSettings: TravelAssistanceSettings
) :
    GetTravelRequestOptions {
    override operator fun invoke(): TravelRequestOptions {
        // valueOf throws IllegalArgumentException if the stored text matches no TrainType constant
        // name.
        val type = TrainType.valueOf(propertyService.getProperty("TREINSOORT", TrainType.DEFAULT.name))
        // Assistance counts only when both the login flag and the feature switch are true.
        val isAssistanceEnabled =
            myNsPreferences.isReisassistentieIngelogd && travelAssistanceEnabled.isEnabled
        val useRegionalTrainsOnlyTripOption = preferences.tripOptionRegionalTrainsOnly
        // Any train type other than HSL, DEFAULT included, excludes high-speed trains.
        val excludeHighSpeedTrains = type != TrainType.HSL
        val useAccessibleTravelTripOption =
            !isAssistanceEnabled && preferences.tripOptionToegankelijkeReizen
        val transferTimeInMinutes =
            if (isAssistanceEnabled) travelAssistanceSettings.transferTime.timeInMinutes else transferDurationService.transferDuration
        // Tool ids stay null without assistance, or when the setting holds no tool.
        val supportTool1Id = if (isAssistanceEnabled) travelAssistanceSettings.supportTool1?.id else null
        val supportTool2Id = if (isAssistanceEnabled) travelAssistanceSettings.supportTool2?.id else null
        return TravelRequestOptions(
            useRegionalTrainsOnlyTripOption = useRegionalTrainsOnlyTripOption,
            excludeHighSpeedTrains = excludeHighSpeedTrains,
            useAccessibleTravelTripOption = useAccessibleTravelTripOption,
            isAssistanceEnabled = isAssistanceEnabled,
            transferTimeInMinutes = transferTimeInMinutes,
            supportTool1 = supportTool1Id,
            supportTool2 = supportTool2Id
        )
    }
}
