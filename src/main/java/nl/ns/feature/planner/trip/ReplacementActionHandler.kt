/*
 * Reacts to a trip details action: for FindReplacement it asks the view model to refresh with that
 * action's ctxRecon and replacementContext.
 */
package nl.ns.feature.planner.trip

import nl.ns.lib.tripdetails.domain.model.Action

internal class ReplacementActionHandler(private val fragment: TripDetailsFragment) {
    suspend operator fun invoke(action: Action) {
        // All other action types are ignored.
        when (action) {
            is Action.FindReplacement -> {
                fragment.tripDetailsViewModel.onRefreshBff(
                    ctxRecon = action.ctxRecon,
                    replacementContext = action.replacementContext
                )
            }
            else -> {}
        }
    }
}
