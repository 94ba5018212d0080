/*
 * Forwards a favorite-stop navigation result to the widget view model unchanged.
 */
package nl.ns.feature.planner.home

import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.planner.home.components.widget.card.stops.FavoriteStopWidgetsViewModel

/**
 * Because it is a function type, it can be passed to any code that takes a result callback.
 */
class FavoriteStopSelectedHandler(private val viewModel: FavoriteStopWidgetsViewModel) :
    (NavigationResult.SelectFavoriteStop) -> Unit {

    override fun invoke(result: NavigationResult.SelectFavoriteStop) {
        viewModel.onFavoriteStopSelected(result)
    }
}
