/*
 * Builds the argument bundle for the crowd-reporting fragment from a journey. It turns the origin
 * and destination UIC codes into stations and logs an analytics event on each call.
 */
package nl.ns.android.crowdreporting.ui

import android.os.Bundle
import java.time.LocalDateTime
import kotlin.jvm.JvmStatic
import kotlin.jvm.optionals.getOrNull
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.departures.domain.model.JourneyInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CrowdReportingNavigation : KoinComponent {
    private val analyticsTracker: AnalyticsTracker by inject()

    @JvmStatic
    fun generateCrowdReportingBundle(
        journeyInfo: JourneyInfo,
        selectedDate: LocalDateTime,
        destinationUicCode: String?
    ): Bundle {
        // The event is recorded on every call, before any station lookup.
        analyticsTracker.trackLegacyEvent("ritinformatie", "menu", "drukteindetrein", 0L)
        val startStation: Station?
        val endStation: Station?
        when (journeyInfo) {
            is JourneyInfo.TripLegJourney -> {
                // A trip leg carries both of its ends, and an empty lookup result becomes a null
                // station.
                startStation = StationsUtil.getStationByUicCode(journeyInfo.leg.origin.uicCode).getOrNull()
                endStation = StationsUtil.getStationByUicCode(journeyInfo.leg.destination.uicCode).getOrNull()
            }
            is JourneyInfo.StationJourney -> {
                startStation = StationsUtil.getStationByUicCode(journeyInfo.stationCode).getOrNull()
                // A station journey only knows its own station, so the end comes from the caller's
                // destinationUicCode, which may be null.
                endStation = StationsUtil.getStationByUicCode(destinationUicCode).getOrNull()
            }
        }
        return CrowdReportingFragment.bundle(selectedDate, journeyInfo.journeyNumber, startStation, endStation)
    }
}
