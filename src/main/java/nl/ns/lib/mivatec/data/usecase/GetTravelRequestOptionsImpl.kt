/*
 * Assembles trip-search options from stored properties, planner preferences and travel-assistance
 * settings. Travel assistance counts as active only when the user is logged in for it and the
 * feature is enabled. When active, its settings supply the transfer time and support tools, and
 * the accessible flag is forced off; otherwise planner preferences and the transfer-duration
 * property decide.
 */
package nl.ns.lib.mivatec.data.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.mivatec.domain.PlannerPreferences
import nl.ns.lib.mivatec.domain.model.TravelRequestOptions
import nl.ns.lib.mivatec.domain.usecase.GetTravelRequestOptions
import nl.ns.lib.mivatec.domain.usecase.TransferDurationProperty
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import nl.ns.lib.virtualtrain.model.TrainType

internal class GetTravelRequestOptionsImpl(
    private val transferDurationService: TransferDurationProperty,
    private val propertyService: PropertyService,
    private val myNsPreferences: MijnNsPreferences,
    private val preferences: PlannerPreferences,
    private val travelAssistanceEnabled: TravelAssistanceEnabled,
    private val travelAssistanceSettings: TravelAssistanceSettings,
) : GetTravelRequestOptions {

    override operator fun invoke(): TravelRequestOptions {
        // The property stores a TrainType name and defaults to DEFAULT's name; valueOf throws
        // IllegalArgumentException if the stored text matches no constant.
        val trainType = TrainType.valueOf(propertyService.getProperty("TREINSOORT", TrainType.DEFAULT.name))
        val ingelogd = myNsPreferences.isReisassistentieIngelogd()
        val travelAssistanceActive = ingelogd && travelAssistanceEnabled.isEnabled

        val regionalOnly = preferences.tripOptionRegionalTrainsOnly
        // Only HSL leaves high-speed trains enabled; every other type, DEFAULT included, gives
        // disableHsl = true.
        val disableHsl = when (trainType) {
            TrainType.HSL -> false
            else -> true
        }
        val accessible = when (travelAssistanceActive) {
            true -> false // Overwritten by travel assistance
            false -> preferences.tripOptionAccessibleJourney
        }
        // Support tool ids are sent only while assistance is active; an unset tool yields null
        // through the safe call.
        val accessibilityEquipment1 = when (travelAssistanceActive) {
            true -> travelAssistanceSettings.supportTool1?.id
            false -> null
        }
        val accessibilityEquipment2 = when (travelAssistanceActive) {
            true -> travelAssistanceSettings.supportTool2?.id
            false -> null
        }
        // For example, with assistance active the settings' timeInMinutes is used and the
        // transfer-duration property is ignored.
        val transferTime = when (travelAssistanceActive) {
            true -> travelAssistanceSettings.transferTime.timeInMinutes
            false -> transferDurationService.transferDuration
        }
        // Arguments are positional, so their order must match the TravelRequestOptions constructor
        // parameters.
        return TravelRequestOptions(
            regionalOnly,
            disableHsl,
            accessible,
            travelAssistanceActive,
            transferTime,
            accessibilityEquipment1,
            accessibilityEquipment2,
        )
    }
}
