/*
 * Copies trip-planning options from stored preferences, the transfer duration service and two
 * string properties onto a TravelRequest in place. setOptions returns nothing; it writes the
 * request's fields directly.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.personalassistance.PasSettingsImpl
import nl.ns.android.activity.reisplanner.options.TransferDurationService
import nl.ns.android.domein.reisplanner.KaartsoortEnum
import nl.ns.android.domein.reisplanner.TreinsoortEnum
import nl.ns.android.service.PropertyService
import nl.ns.android.util.Preferences

class TravelRequestHelper(
    private val transferDurationService: TransferDurationService,
    private val propertyService: PropertyService,
) {
    fun setOptions(travelRequest: TravelRequest) {
        travelRequest.regionalTrainsOnly = Preferences.getTripOptionRegionalTrainsOnly()
        travelRequest.minimalChangeTime = transferDurationService.transferDuration
        // valueOf throws if the stored text is not a TreinsoortEnum name. DEFAULT's name is passed
        // as the fallback, so high-speed trains are excluded unless HSL is stored.
        travelRequest.excludeHighSpeedTrains =
            TreinsoortEnum.valueOf(
                propertyService.getProperty(
                    "TREINSOORT",
                    TreinsoortEnum.DEFAULT.name
                )
            ) != TreinsoortEnum.HSL
        // yearCard is true only when the stored card type parses to JAARABONNEMENT. Any other
        // valid name gives false.
        travelRequest.yearCard =
            KaartsoortEnum.valueOf(
                propertyService.getProperty(
                    "KAARTSOORT",
                    KaartsoortEnum.DEFAULT.name
                )
            ) == KaartsoortEnum.JAARABONNEMENT
        // The assistance details are written only when both checks pass. The else branch clears
        // just the flag, so transfer time and equipment ids keep whatever values the request
        // already held.
        if (MijnNsPreferencesImpl.isReisassistentieIngelogd() && PasSettingsImpl.isPasEnabled()) {
            travelRequest.travelAssistance = true
            travelRequest.travelAssistanceTransferTime = PasSettingsImpl.pasOverstaptijd.mapToMinutes()
            travelRequest.accessibilityEquipment1 = PasSettingsImpl.pasSupportTool1?.id
            travelRequest.accessibilityEquipment2 = PasSettingsImpl.pasSupportTool2?.id
        } else
            travelRequest.travelAssistance = false
    }
}
