/*
 * Models disruption entries as a sealed set of three variants, so a `when` over DisruptionItem
 * must cover each one; a calamity carries its own priority and message, while maintenance and
 * normal entries share DisruptionItemData.
 */
package nl.ns.android.activity.storingen.overview.ui.data

import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority

sealed class DisruptionItem {
    abstract val id: String
    abstract val disruptionType: DisruptionType

    data class CalamityDisruptionItem(
        override val id: String,
        val priority: CalamityPriority,
        val message: String
    ) : DisruptionItem() {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals and copy
         * and always matches its subclass.
         */
        override val disruptionType = DisruptionType.CALAMITY
    }

    data class MaintenanceDisruptionItem(
        override val id: String,
        val data: DisruptionItemData
    ) : DisruptionItem() {
        override val disruptionType = DisruptionType.MAINTENANCE
    }

    data class NormalDisruptionItem(
        override val id: String,
        val data: DisruptionItemData
    ) : DisruptionItem() {
        override val disruptionType = DisruptionType.DISRUPTION
    }
}
