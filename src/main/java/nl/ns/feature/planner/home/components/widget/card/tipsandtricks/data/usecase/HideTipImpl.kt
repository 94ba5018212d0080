/*
 * Hides a tip by adding its id to the "hidden_tips" string set that GetTipsToShowImpl observes.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.usecase

import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.domain.usecase.HideTip
import nl.ns.framework.storage.KeyValueStore

internal class HideTipImpl(private val keyValueStore: KeyValueStore) : HideTip {
    override fun invoke(tipId: String) {
        // Read-modify-write: a missing set starts empty, and adding an id already present leaves
        // the set unchanged.
        val hiddenTips = keyValueStore.getStringSet("hidden_tips") ?: emptySet()
        keyValueStore.setStringSet("hidden_tips", hiddenTips + tipId)
    }
}
