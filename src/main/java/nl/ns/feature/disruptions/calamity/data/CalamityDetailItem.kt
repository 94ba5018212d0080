/*
 * Display-ready content of a calamity detail page: text fields, two button lists, and optional
 * download and link sections. Only priority and both button lists are non-null; an empty button
 * list means nothing is shown at that position.
 */
package nl.ns.feature.disruptions.calamity.data

import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority

data class CalamityDetailItem(
    val title: String?,
    val priority: CalamityPriority,
    val updateMessage: ResString?,
    val intro: String?,
    val body: String?,
    val buttonTop: List<CalamityDetailButton>,
    val buttonBottom: List<CalamityDetailButton>,
    val downloads: CalamityDetailDownloads?,
    val links: CalamityDetailLinks?,
)
