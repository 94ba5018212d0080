/*
 * Maps a nullable crowdedness forecast to a rush status for display; null and any unlisted value
 * become unknown.
 */
package nl.ns.component.planner.util

import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.nessie.components.rush.NesRushStatus

fun CrowdednessForecast?.toNesRushStatus(): NesRushStatus = when (this) {
    CrowdednessForecast.LOW -> NesRushStatus.calm
    CrowdednessForecast.MEDIUM -> NesRushStatus.average
    CrowdednessForecast.HIGH -> NesRushStatus.busy
    else -> NesRushStatus.unknown
}
