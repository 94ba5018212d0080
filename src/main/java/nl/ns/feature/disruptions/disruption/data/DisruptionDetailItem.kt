/*
 * Carries the display-ready content of one disruption detail. Most texts are ResString values, and
 * the nullable ones stand for sections that may be absent. It also holds a plain title next to its
 * structured DisruptionTitles, advice blocks, a planner-button flag, map marker text and an
 * optional Phase.
 */
package nl.ns.feature.disruptions.disruption.data

import nl.ns.feature.disruptions.disruption.compose.Advice
import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles

data class DisruptionDetailItem(
    val lastUpdatedAt: ResString?,
    val label: ResString,
    val title: String,
    val titleSections: DisruptionTitles,
    val cause: ResString?,
    val consequence: ResString?,
    val extraTravelTime: ResString?,
    val expectedDuration: ResString?,
    val alternativeTransport: ResString?,
    val alternativeTransportLocations: List<AlternativeTransportLocationItem>?,
    val advice: List<Advice>,
    val showNSPlannerButton: Boolean,
    val mapMarker: ResString,
    val phase: Phase?
)
