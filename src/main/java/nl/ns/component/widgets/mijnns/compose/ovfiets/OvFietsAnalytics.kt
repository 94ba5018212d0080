/*
 * Sends one Avo button-click event for each user action in the OV-fiets widget. Each method looks
 * up its localized button label through the injected Context and passes it to the
 * AnalyticsTracker. Every event uses the type "button", a fixed event identifier and the label
 * twice, with the other three fields left null. The methods share no state and can be called in
 * any order, and each call hands exactly one event to the tracker.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import android.content.Context
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.content.R

/**
 * Tracks button clicks in the OV-fiets widget.
 */
class OvFietsAnalytics(
    private val analyticsTracker: AnalyticsTracker,
    private val context: Context
) {

    /**
     * Tracks the sign-up tap shown when no subscription is present.
     */
    fun onSignupClicked() {
        // The label is resolved at call time, so it follows the Context's current locale rather
        // than a cached text.
        val buttonText = context.getString(R.string.widget_ov_bike_sign_up_button)
        // The arguments are positional, and every method here puts the label in the third and
        // fifth slots, so keep that order when adding events.
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button",
                "ovbike_apply_with_no_subscription",
                buttonText,
                null,
                buttonText,
                null,
                null
            )
        )
    }

    /**
     * Covers the damage report reached from trip details; reportDamageForLastRideClicked covers
     * the last-ride entry with a different identifier.
     */
    fun reportDamageClicked() {
        val buttonText = context.getString(R.string.widget_ovfiets_trip_info_damage_reporting_button)
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button",
                "ovbike_report_damage_from_trip_detail",
                buttonText,
                null,
                buttonText,
                null,
                null
            )
        )
    }

    /**
     * Last-ride counterpart of reportDamageClicked, with its own string and identifier.
     */
    fun reportDamageForLastRideClicked() {
        val buttonText = context.getString(R.string.widget_ovfiets_trip_info_last_ride_report_damage)
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button",
                "ovbike_report_damage",
                buttonText,
                null,
                buttonText,
                null,
                null
            )
        )
    }

    /**
     * Uses the global close string, so the tracked label matches other close buttons rather than
     * an OV-fiets-specific text.
     */
    fun trackCloseActivationWhenDone() {
        val buttonText = context.getString(R.string.global_close)
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button",
                "ovbike_close_insight_activation",
                buttonText,
                null,
                buttonText,
                null,
                null
            )
        )
    }

    /**
     * Tracks the lost-and-found link in the last-ride details.
     */
    fun trackLostKeyDumbLock() {
        val buttonText = context.getString(R.string.ovfiets_trip_info_last_ride_detail_lost_found_link)
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button",
                "ovbike_lostkey_dumbbike",
                buttonText,
                null,
                buttonText,
                null,
                null
            )
        )
    }

    /**
     * Sends the biking-impossible identifier, while trackReportMaintenance sends the
     * biking-possible one.
     */
    fun trackReportDefect() {
        val buttonText = context.getString(R.string.widget_ovfiets_trip_info_activated_currently_inactive_defect_button)
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button",
                "ovbike_report_damage_biking_impossible",
                buttonText,
                null,
                buttonText,
                null,
                null
            )
        )
    }

    /**
     * Distinguished from trackReportDefect only by its label and identifier.
     */
    fun trackReportMaintenance() {
        val buttonText = context.getString(R.string.widget_ovfiets_trip_info_activated_currently_inactive_maintenance_button)
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button",
                "ovbike_report_damage_biking_possible",
                buttonText,
                null,
                buttonText,
                null,
                null
            )
        )
    }

    /**
     * Marks the start of activation, the counterpart of the close event in
     * trackCloseActivationWhenDone.
     */
    fun trackStartOneClickActivation() {
        val buttonText = context.getString(R.string.widget_ov_bike_one_click_onboarding_primary_button)
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button",
                "ovbike_start_insight_activation",
                buttonText,
                null,
                buttonText,
                null,
                null
            )
        )
    }
}
