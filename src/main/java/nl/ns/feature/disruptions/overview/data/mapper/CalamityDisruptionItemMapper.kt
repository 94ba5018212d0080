/*
 * Maps a calamity disruption to its list item by copying only its id, calamity priority and title;
 * no travel-time or end-time text is built.
 */
package nl.ns.feature.disruptions.overview.data.mapper

import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.lib.disruption.domain.model.Disruption

class CalamityDisruptionItemMapper(val disruption: Disruption.Calamity) :
    DisruptionItemMapper() {
    override fun map(): DisruptionItem.CalamityDisruptionItem {
        return DisruptionItem.CalamityDisruptionItem(
            disruption.id,
            disruption.calamityPriority,
            disruption.title
        )
    }
}
