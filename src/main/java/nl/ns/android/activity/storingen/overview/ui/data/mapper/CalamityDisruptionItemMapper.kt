/*
 * Turns a calamity disruption into its list item by copying the id, the calamity priority and the
 * title, with no timespan or travel-time handling.
 */
package nl.ns.android.activity.storingen.overview.ui.data.mapper

import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.lib.disruption.domain.model.Disruption

internal class CalamityDisruptionItemMapper(val disruption: Disruption.Calamity) :
    DisruptionItemMapper() {

    override fun map(): DisruptionItem.CalamityDisruptionItem {
        return DisruptionItem.CalamityDisruptionItem(
            id = disruption.id,
            priority = disruption.calamityPriority,
            message = disruption.title,
        )
    }
}
