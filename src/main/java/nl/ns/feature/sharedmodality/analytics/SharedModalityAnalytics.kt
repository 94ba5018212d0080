/*
 * Turns screen views and button taps in the shared-modality ride flow into analytics events and
 * passes each one to the injected AnalyticsTracker. Screen methods call trackScreen with an Avo
 * screen name constant. Click methods call trackSelectContent with the content type "button" and
 * an item id, which is either a fixed string or built from the argument. The class keeps no state
 * of its own, so its methods can be called in any order, and each call makes exactly one tracker
 * call.
 */
package nl.ns.feature.sharedmodality.analytics

import nl.ns.feature.sharedmodality.information.InformationOption
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation

class SharedModalityAnalytics(val analyticsTracker: AnalyticsTracker) {

    /**
     * Passes the caller's map unchanged to the map-based overload, so the keys and values sent are
     * exactly the ones the caller built.
     */
    fun trackSharedModalityHrefOpen(analyticsParams: Map<String, String>) {
        analyticsTracker.trackSelectContent(analyticsParams)
    }

    fun trackActiveBookingScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TIER_ACTIVERIDE)
    }

    fun trackActiveBookingOnOperationClick(operation: BookingOperation) {
        // Only RESUME_USAGE gives the resume id. Every other BookingOperation value, including any
        // added to the enum later, falls to the else branch and is reported as stop riding.
        val operationTrackingId = if (operation == BookingOperation.RESUME_USAGE) {
            "tier_resume_riding"
        } else {
            "tier_stop_riding"
        }
        analyticsTracker.trackSelectContent("button", operationTrackingId)
    }

    fun trackActiveBookingOnDismissClick() {
        analyticsTracker.trackSelectContent("button", "tier_ActiveBooking_dismiss")
    }

    fun trackActiveBookingOnLockInformationClick() {
        analyticsTracker.trackSelectContent("button", "tier_view_lock_info_riding")
    }

    fun trackActiveBookingOnMoreInformationClick() {
        analyticsTracker.trackSelectContent("button", "tier_more_info_riding")
    }

    fun trackActiveBookingStoppedConfirmationScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TIER_STOPPEDRIDE)
    }

    fun trackActiveBookingStoppedConfirmationOnCloseClick() {
        analyticsTracker.trackSelectContent("button", "tier_bike_this_was_your_ride_complete")
    }

    fun trackPauseOrResumeBikeScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TIER_PAUSEDRIDE)
    }

    fun trackTierFaqScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TIER_FAQ)
    }

    fun trackMoreInformationAboutRideOnExitClick() {
        analyticsTracker.trackSelectContent("button", "tier_bike_how_can_we_help_you_exit")
    }

    fun trackMoreInformationAboutRideOnCloseClick() {
        analyticsTracker.trackSelectContent("button", "tier_bike_how_can_we_help_you_close")
    }

    fun trackMoreInformationAboutRideOnInformationOptionClick(informationOption: InformationOption) {
        // The id is read from the option itself, so each InformationOption must carry its own
        // analyticsId, because nothing here maps options to ids.
        analyticsTracker.trackSelectContent("button", informationOption.analyticsId)
    }

    fun trackStartBookingSplashScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TIER_WAITFORSTARTRIDE)
    }

    fun trackStartBooking(modalityName: String) {
        // The id is the lowercased modality name plus a fixed suffix, so "Tier" gives
        // "tier_start_riding". lowercase() does not depend on the device locale, and an empty name
        // gives "_start_riding".
        analyticsTracker.trackSelectContent(
            "button",
            modalityName.lowercase() + "_start_riding"
        )
    }

    fun trackLockingInfoForStoppingRideScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TIER_LOCKBIKE)
    }

    fun trackLockingInfoForStoppingRideOnExitClick() {
        analyticsTracker.trackSelectContent("button", "tier_bike_dont_forget_to_lock_the_bike_exit")
    }

    fun trackLockingInfoForStoppingRideOnCloseClick() {
        analyticsTracker.trackSelectContent("button", "tier_bike_dont_forget_to_lock_the_bike_close")
    }

    fun trackLockingInfoForStoppingRideOnUnableToLockRideClick() {
        analyticsTracker.trackSelectContent("button", "tier_bike_dont_forget_to_lock_the_bike_help")
    }

    fun trackUnlockingInfoForRideScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TIER_UNLOCKBIKE)
    }

    fun trackUnlockingInfoForRideOnExitClick() {
        analyticsTracker.trackSelectContent("button", "tier_bike_how_do_i_unlock_the_bike_exit")
    }

    fun trackUnlockingInfoForRideOnCloseClick() {
        analyticsTracker.trackSelectContent("button", "tier_bike_how_do_i_unlock_the_bike_close")
    }
}
