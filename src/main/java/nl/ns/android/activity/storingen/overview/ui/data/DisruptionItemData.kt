/*
 * Groups the display strings shared by maintenance and normal disruption entries; the three
 * nullable ResStrings may be absent.
 */
package nl.ns.android.activity.storingen.overview.ui.data

import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles

data class DisruptionItemData(
    val titles: DisruptionTitles,
    val label: ResString,
    val updatedAtMessage: ResString?,
    val untilMessage: ResString?,
    val additionalTravelTime: ResString?,
)
