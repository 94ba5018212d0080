/*
 * Holds the fields shared by normal and maintenance disruption entries; the three nullable
 * ResString texts may be absent.
 */
package nl.ns.feature.disruptions.overview.data

import nl.ns.framework.localization.ResString

data class DisruptionItemData(
    val title: String,
    val label: ResString,
    val updatedAtMessage: ResString?,
    val untilMessage: ResString?,
    val additionalTravelTime: ResString?,
    val hsl: Boolean,
)
