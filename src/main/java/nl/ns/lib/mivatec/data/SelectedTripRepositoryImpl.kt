/*
 * Derives the trip being viewed from the current MivaTec advice and an optional selection keyed by
 * CtxRecon. With no selection it yields the advice's optimal trip. With a selection it yields the
 * trip whose ctxRecon matches, and it falls back to the optimal trip when none matches. The result
 * is null while no advice is stored.
 */
package nl.ns.lib.mivatec.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.ns.lib.mivatec.domain.SelectedTripRepository
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Trip

internal class SelectedTripRepositoryImpl(
    mivaTecRepository: MivaTecRepository,
    coroutineScope: CoroutineScope,
) : SelectedTripRepository {
    private val selectedTripState = MutableStateFlow<CtxRecon?>(null)

    /**
     * The combine runs only while collected, because sharing uses WhileSubscribed. A one-off read
     * of value without collectors may therefore be stale.
     */
    override val selectedTrip: StateFlow<Trip?> = combine(
        mivaTecRepository.mivaTec,
        selectedTripState,
        {
            advice, ctxRecon ->
            if (ctxRecon == null) {
                advice?.optimalTrip
            } else {
                // Fall back to the optimal trip when the selected trip is no longer in the advice
                advice?.trips?.firstOrNull {
                    it.ctxRecon == ctxRecon
                } ?: advice?.optimalTrip
            }
        },
    ).stateIn(
        coroutineScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = null,
    )

    /**
     * Clearing the selection makes selectedTrip fall back to the advice's optimal trip.
     */
    override fun resetSelection() {
        selectedTripState.value = null
    }

    override fun selectTrip(ctxRecon: CtxRecon) {
        selectedTripState.value = ctxRecon
    }
}
