/*
 * Names the single crowd-report screen, keyed by a date-time, trip number, and start and end
 * station codes.
 */
package nl.ns.component.navigation.destinations

import java.time.LocalDateTime
import nl.ns.lib.locations.StationCode

interface CrowdReportingDestination : Destination {
    data class ReportCrowd(val date: LocalDateTime, val tripNumber: String, val startStation: StationCode, val endStation: StationCode) : CrowdReportingDestination
}
