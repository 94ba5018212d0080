/*
 * Holds what a calamity detail view displays: texts, priority, an optional update message, top and
 * bottom buttons, and optional downloads and links sections.
 */
package nl.ns.android.activity.storingen.calamity.ui.data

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
