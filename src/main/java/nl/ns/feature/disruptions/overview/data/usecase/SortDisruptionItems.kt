/*
 * Orders disruption items for the overview. Calamities come first, sorted by priority ordinal with
 * PRIO3 calamities moved behind the others. Normal disruptions follow, then maintenance items, and
 * the sorts and filters keep input order within each group. Items of any other subtype are
 * dropped.
 */
package nl.ns.feature.disruptions.overview.data.usecase

import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority

class SortDisruptionItems {
    operator fun invoke(items: List<DisruptionItem>) = getSortedData(items)

    private fun getSortedData(
        data: List<DisruptionItem>,
    ): List<DisruptionItem> {
        val sortedCalamities = data.filterIsInstance<DisruptionItem.CalamityDisruptionItem>()
            .sortedBy { it.priority.ordinal }

        return (
            sortedCalamities.filterNot { it.priority == CalamityPriority.PRIO3 } +
                sortedCalamities.filter { it.priority == CalamityPriority.PRIO3 } +
                data.filterIsInstance<DisruptionItem.NormalDisruptionItem>() +
                data.filterIsInstance<DisruptionItem.MaintenanceDisruptionItem>()
            ).toMutableList()
    }
}
