/*
 * Holds the display-ready content of one maintenance detail screen, built by
 * MaintenanceDetailItemMapper. Most texts are ResString values that are resolved to text later,
 * and the nullable ones are null when the maintenance has no data for that part;
 * showNSPlannerButton and advice are filled from one shared decision.
 */
package nl.ns.android.activity.storingen.maintenance.ui.data

import nl.ns.android.activity.storingen.disruption.ui.compose.elements.Advice
import nl.ns.android.activity.storingen.disruption.ui.data.AlternativeTransportLocationItem
import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles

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
    val mapMarker: ResString
)
