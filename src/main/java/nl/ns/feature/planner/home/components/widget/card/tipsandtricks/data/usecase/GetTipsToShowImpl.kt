/*
 * Turns the stored "hidden_tips" id set into a flow of the Tip entries still to show, recomputed
 * whenever that set changes.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.Tip
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.domain.usecase.GetTipsToShow
import nl.ns.framework.storage.KeyValueStore

internal class GetTipsToShowImpl(private val keyValueStore: KeyValueStore) : GetTipsToShow {

    private val hiddenTips = keyValueStore.flowOf(key = "hidden_tips", defaultValue = emptySet<String>())
    override fun invoke(): Flow<List<Tip>> = hiddenTips.map { hiddenTips ->
        if (hiddenTips.isNullOrEmpty()) {
            Tip.entries.toList()
        } else {
            Tip.entries.filter { tip -> tip.id !in hiddenTips }.toList()
        }
    }
}
