/*
 * Contract for card item loaders: refresh(card) reloads data for that card and emits the results
 * through state.
 */
package nl.ns.component.mijnns.cards.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.component.mijnns.cards.Item
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal sealed interface GetState<T : Item<*>> {

    suspend fun refresh(card: MyOvChipcard)
    val state: Flow<T>
}
