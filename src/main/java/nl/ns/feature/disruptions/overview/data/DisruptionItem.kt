/*
 * Represents one disruption entry as one of three variants, each fixing disruptionType to a
 * constant. Normal and maintenance entries share DisruptionItemData, while calamities hold only a
 * priority and a message.
 */
package nl.ns.feature.disruptions.overview.data

import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority

sealed class DisruptionItem {
    /**
     * Each variant overrides this in its class body rather than its constructor, so it is left out
     * of the data class equals, hashCode, copy and toString.
     */
    abstract val disruptionType: DisruptionType
    abstract val id: String

    data class NormalDisruptionItem(
        override val id: String,
        val data: DisruptionItemData,
    ) : DisruptionItem() {
        override val disruptionType = DisruptionType.DISRUPTION
    }

    data class MaintenanceDisruptionItem(
        override val id: String,
        val data: DisruptionItemData,
    ) : DisruptionItem() {
        override val disruptionType = DisruptionType.MAINTENANCE
    }

    data class CalamityDisruptionItem(
        override val id: String,
        val priority: CalamityPriority,
        val message: String,
    ) : DisruptionItem() {
        override val disruptionType = DisruptionType.CALAMITY
    }
}
