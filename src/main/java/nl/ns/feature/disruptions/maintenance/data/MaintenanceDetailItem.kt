/*
 * Carries the ready-to-show texts for one maintenance detail screen; optional texts stay null when
 * there is nothing to display.
 */
package nl.ns.feature.disruptions.maintenance.data

import nl.ns.feature.disruptions.disruption.compose.Advice
import nl.ns.feature.disruptions.disruption.data.AlternativeTransportLocationItem
import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles

/**
 * The mapper always sets lastUpdatedAt to null, and it always fills label and mapMarker, falling
 * back to a generic maintenance string.
 */
data class MaintenanceDetailItem(
    val lastUpdatedAt: ResString?,
    val label: ResString,
    val title: String,
    val titleSections: DisruptionTitles,
    val period: ResString?,
    val consequence: ResString?,
    val extraTravelTime: ResString?,
    val alternativeTransport: ResString?,
    val alternativeTransportLocations: List<AlternativeTransportLocationItem>?,
    val advice: List<Advice>,
    val showNSPlannerButton: Boolean,
    val mapMarker: ResString,
)
