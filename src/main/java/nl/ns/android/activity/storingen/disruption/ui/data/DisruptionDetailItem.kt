/*
 * Immutable record of every display value for one disruption detail. Nullable fields mark sections
 * that may be absent, while label, title, titleSections, advice, showNSPlannerButton and mapMarker
 * are required, and only title is a plain String rather than a ResString.
 */
package nl.ns.android.activity.storingen.disruption.ui.data

import nl.ns.android.activity.storingen.disruption.ui.compose.elements.Advice
import nl.ns.framework.localization.ResString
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
    val mapMarker: ResString
)
