/*
 * Holds the selected point in a MutableStateFlow that starts as, and resets to, None with source
 * STARTUP. Get exposes it read-only, and setting a value equal to the current one emits nothing.
 */
package nl.ns.lib.welnetia.domain.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.SelectionSource

class SelectedPointOfInterestImpl : SelectedPointOfInterest {
    private var flow = MutableStateFlow<SelectedPoi>(SelectedPoi.None(SelectionSource.STARTUP))

    override fun reset() {
        flow.value = SelectedPoi.None(SelectionSource.STARTUP)
    }

    override fun set(pointOfInterest: SelectedPoi) {
        flow.value = pointOfInterest
    }

    override fun get(): StateFlow<SelectedPoi> = flow.asStateFlow()
}
