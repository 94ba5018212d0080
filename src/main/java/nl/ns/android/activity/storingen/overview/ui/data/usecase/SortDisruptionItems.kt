/*
 * Orders disruption list items into fixed groups: calamities other than PRIO3 first, then PRIO3
 * calamities, then normal disruptions, then maintenance. Items of any other DisruptionItem subtype
 * do not appear in the result.
 */
package nl.ns.android.activity.storingen.overview.ui.data.usecase

import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority

class SortDisruptionItems() {
    private fun getSortedData(data: List<DisruptionItem>): List<DisruptionItem> {
        // sortedBy is stable, so calamities of equal priority keep their input order. The normal
        // and maintenance groups also keep their input order.
        val calamities: List<DisruptionItem.CalamityDisruptionItem> = data.filterIsInstance<DisruptionItem.CalamityDisruptionItem>().sortedBy{it.priority.ordinal}
        // Splitting PRIO3 off puts it after every other priority, whatever its ordinal position.
        val calamitiesNonPrio3 = calamities.filter { it.priority != CalamityPriority.PRIO3 }
        val calamitiesPrio3 = calamities.filter { it.priority == CalamityPriority.PRIO3 }
        val disruptions = data.filterIsInstance<DisruptionItem.NormalDisruptionItem>()
        val maintenance = data.filterIsInstance<DisruptionItem.MaintenanceDisruptionItem>()

        return mutableListOf<DisruptionItem>().apply {
            addAll(calamitiesNonPrio3)
            addAll(calamitiesPrio3)
            addAll(disruptions)
            addAll(maintenance)
        }
    }

    /**
     * The operator lets callers use an instance like a function: sort(items).
     */
    operator fun invoke(items: List<DisruptionItem>): List<DisruptionItem> {
        return getSortedData(items)
    }
}
