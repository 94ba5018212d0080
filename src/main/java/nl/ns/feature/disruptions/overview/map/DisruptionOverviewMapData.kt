/*
 * Wraps the list of per-disruption items for the overview map.
 */
package nl.ns.feature.disruptions.overview.map

data class DisruptionOverviewMapData(
    val disruptionData: List<DisruptionOverviewMapDataItem>
)
