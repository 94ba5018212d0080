/*
 * Builds the intent that opens the crowd reporting screen for a journey. The suspend function
 * first records an analytics event. It then turns the start and end UIC codes into integers and
 * resolves each to a station code through the injected lookup. Finally it passes both codes, the
 * date and the journey number to CrowdReportingActivity.createIntent. Both dependencies are
 * injected lazily by Koin on first use.
 */
package nl.ns.feature.crowdreporting.ui

import android.content.Context
import android.content.Intent
import java.time.LocalDateTime
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.locations.stations.GetStationByUicCode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CrowdReportingNavigation : KoinComponent {

    private val analyticsTracker: AnalyticsTracker by inject()
    private val stationLookup: GetStationByUicCode by inject()

    suspend fun generateCrowdReportingBundle(
        context: Context,
        journeyInfo: JourneyInfo,
        selectedDate: LocalDateTime,
        destinationUicCode: String,
    ): Intent {
        // This runs before station resolution, so the event is recorded even when a later lookup
        // throws.
        analyticsTracker.trackLegacyEvent(
            "ritinformatie",
            "menu",
            "drukteindetrein",
            0L,
        )

        // If a UIC code is missing or not numeric, or no station is found, requireNotNull throws
        // IllegalArgumentException instead of returning an intent.
        val startStationCode = when (journeyInfo) {
            is JourneyInfo.TripLegJourney -> {
                requireNotNull(journeyInfo.leg.origin.uicCode?.toIntOrNull()?.let { stationLookup(it)?.code }) {
                    "Missing required start station from leg"
                }
            }
            is JourneyInfo.StationJourney -> {
                requireNotNull(journeyInfo.stationCode.toIntOrNull()?.let { stationLookup(it)?.code }) {
                    "Missing required start station"
                }
            }
        }

        val endStationCode = when (journeyInfo) {
            is JourneyInfo.TripLegJourney -> {
                requireNotNull(journeyInfo.leg.destination.uicCode?.toIntOrNull()?.let { stationLookup(it)?.code }) {
                    "Missing required end station from leg"
                }
            }
            is JourneyInfo.StationJourney -> {
                // For station journeys the end station comes from destinationUicCode; for trip
                // legs that parameter is ignored.
                requireNotNull(destinationUicCode.toIntOrNull()?.let { stationLookup(it)?.code }) {
                    "Missing required end station"
                }
            }
        }

        return CrowdReportingActivity.createIntent(
            context,
            selectedDate,
            journeyInfo.journeyNumber,
            startStationCode,
            endStationCode,
        )
    }
}
