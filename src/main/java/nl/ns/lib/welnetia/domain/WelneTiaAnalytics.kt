/*
 * Turns screen views and button clicks in the WelneTia feature into AnalyticsTracker calls. Each
 * screen method reports one fixed Avo ScreenName, and each click method reports a fixed string
 * identifier. trackSharedModalityLocation chooses the screen name from the subtype of the shared
 * modality. The class holds no state apart from the tracker, so its methods can be called in any
 * order.
 */
package nl.ns.lib.welnetia.domain

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo.ScreenName
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

class WelneTiaAnalytics(val analyticsTracker: AnalyticsTracker) {

    /**
     * Unlike the other feature screens, the map is reported under NEARBY_ME.
     */
    fun trackMapScreen() = analyticsTracker.trackScreen(ScreenName.NEARBY_ME)

    fun trackFacilityListScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_FACILITYLIST)

    fun trackFacilityScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_FACILITY)

    fun trackStationScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_STATION)

    fun trackPaymentMethodSelectionScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_PAYMENTSTARTRIDE)

    fun trackNoAvailablePaymentMethodsScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_PAYMENTLOGGEDOUT)

    fun trackBusStopScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_BUS)

    fun trackMixedBusTramStopScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_MIXEDBUSTRAM)

    fun trackPandRScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_PR)

    fun trackTramStopScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_TRAM)

    fun trackMetroScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_METRO)

    fun trackFerryScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_FERRY)

    fun trackStreetParkingActiveBookingScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_STREETPARKINGACTIVEBOOKING)

    fun trackStreetParkingEndParkingSummaryScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_STREETPARKINGENDSESSION)

    fun trackOVFietsScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_OVBIKE)

    fun trackOvFietsActiveBookingScreen() = analyticsTracker.trackScreen(ScreenName.WELNETIA_OVFIETSACTIVE)

    /**
     * Screens in the Dott ride flow report DOTT_ names instead of WELNETIA_ ones.
     */
    fun trackDottFaqScreen() = analyticsTracker.trackScreen(ScreenName.DOTT_FAQ)

    fun trackUnlockingInfoForRideScreen() = analyticsTracker.trackScreen(ScreenName.DOTT_UNLOCKBIKE)

    fun trackActiveBookingDottStoppedConfirmationScreen() = analyticsTracker.trackScreen(ScreenName.DOTT_STOPPEDRIDE)

    fun trackStartDottBookingSplashScreen() = analyticsTracker.trackScreen(ScreenName.DOTT_WAITFORSTARTRIDE)

    fun trackDottActiveBookingScreen() = analyticsTracker.trackScreen(ScreenName.DOTT_ACTIVERIDE)

    fun trackLockingInfoForStoppingRideScreen() = analyticsTracker.trackScreen(ScreenName.DOTT_LOCKBIKE)

    /**
     * This screen is reported under a TIER_ screen name.
     */
    fun trackPauseOrResumeBikeScreen() = analyticsTracker.trackScreen(ScreenName.TIER_PAUSEDRIDE)

    /**
     * Click events send raw string identifiers instead of ScreenName constants, so renaming a
     * string produces a new event name in analytics.
     */
    fun trackStartParkingClick() = analyticsTracker.trackButtonClickEvent("street_parking_start_parking")

    fun trackAddLicensePlateClick() = analyticsTracker.trackButtonClickEvent("street_parking_add_license_plate")

    fun trackSaveLicensePlateClick() = analyticsTracker.trackButtonClickEvent("street_parking_save_license_plate")

    fun trackGoToMijnNSClick() = analyticsTracker.trackButtonClickEvent("street_parking_to_mijnns")

    /**
     * The identifier is forwarded unchanged, so the caller must supply the Avo name for the link.
     */
    fun trackInfoLinkClick(avoUniqueName: String) = analyticsTracker.trackButtonClickEvent(avoUniqueName)

    /**
     * The when has no else branch, so every SharedModality subtype needs its own case, and adding
     * a subtype without one stops compilation.
     */
    fun trackSharedModalityLocation(modality: WelneTiaLocation.NavigatableLocation.SharedModality, mspBrand: String?) {
        // For example, a SharedStreetParking location reports WELNETIA_STREETPARKING, while
        // SharedGarageParking reports WELNETIA_SHAREDCARPARK.
        analyticsTracker.trackScreen(
            when (modality) {
                is WelneTiaLocation.NavigatableLocation.SharedModality.SharedBike -> ScreenName.WELNETIA_SHAREDBIKE
                is WelneTiaLocation.NavigatableLocation.SharedModality.SharedElectricalBike -> ScreenName.WELNETIA_DOTTELECTRICALBIKE
                is WelneTiaLocation.NavigatableLocation.SharedModality.SharedCar -> ScreenName.WELNETIA_GREENWHEELSCAR
                is WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedStreetParking -> ScreenName.WELNETIA_STREETPARKING
                is WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedGarageParking -> ScreenName.WELNETIA_SHAREDCARPARK
                is WelneTiaLocation.NavigatableLocation.SharedModality.SharedScooter -> ScreenName.WELNETIA_CHECKSCOOTER
            }
        )
    }
}
