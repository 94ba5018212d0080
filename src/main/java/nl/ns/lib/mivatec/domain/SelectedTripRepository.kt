/*
 * Holds the selected trip as a StateFlow. A trip is selected by its ctxRecon, and the selection
 * can be reset to the default.
 */
package nl.ns.lib.mivatec.domain

import kotlinx.coroutines.flow.StateFlow
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * The trip chosen from the current advice; with no selection it follows the advice's optimal trip.
 */
interface SelectedTripRepository {
    val selectedTrip: StateFlow<Trip?>

    fun resetSelection()

    fun selectTrip(ctxRecon: CtxRecon)
}
