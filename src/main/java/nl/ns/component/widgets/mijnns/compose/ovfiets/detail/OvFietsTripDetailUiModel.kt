/*
 * Groups the data for one OV-fiets trip detail into nested immutable data classes: start and end
 * location, trip facts, and damage-reporting options. Times and dates are ready-made strings,
 * while labels and URLs are ResString values.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets.detail

import nl.ns.framework.localization.ResString

/**
 * endLocationDetails is nullable, so a trip can be represented without an end location.
 */
data class OvFietsTripDetailUiModel(
    val startLocationDetails: LocationDetails,
    val endLocationDetails: LocationDetails?,
    val tripDetails: TripDetails,
    val damageReportingDetails: DamageReportingDetails,
) {
    data class LocationDetails(
        val timeString: String,
        val name: String,
    )

    data class TripDetails(
        val tripDateString: String,
        val tripDurationString: ResString,
        val headerText: ResString,
        val lockText: ResString,
        val bikeNumberText: ResString,
    )

    /**
     * The show flags do not depend on the URL fields, which are always non-null even when their
     * flag is false.
     */
    data class DamageReportingDetails(
        val shouldShowMaintenanceReportingButton: Boolean,
        val shouldShowMaintenanceReportingExplanation: Boolean,
        val shouldShowLostAndFoundLink: Boolean,
        val lostAndFoundUrl: ResString,
        val shouldShowReportingOptions: Boolean,
        val damageReportingUrl: ResString,
    )
}
