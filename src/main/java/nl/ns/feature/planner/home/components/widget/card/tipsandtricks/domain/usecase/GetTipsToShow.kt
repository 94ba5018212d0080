/*
 * Invokable use-case contract returning a Flow that emits lists of Tip to show.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.Tip

interface GetTipsToShow {
    operator fun invoke(): Flow<List<Tip>>
}
