/*
 * Keeps the selected location in one in-memory StateFlow. set replaces the value and get exposes
 * it read-only, so observers see only the latest selection.
 */
package nl.ns.welnetia.domain.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.welnetia.domain.model.WelneTiaLocation

class SelectedPointOfInterestImpl : SelectedPointOfInterest {

    /**
     * Starts as null, so a collector that subscribes before any call to set first receives null.
     */
    private var pointOfInterestFlow: MutableStateFlow<WelneTiaLocation?> =
        MutableStateFlow(value = null)

    override fun set(pointOfInterest: WelneTiaLocation?) {
        // A StateFlow ignores a value equal to the current one, so setting an equal location again
        // does not notify collectors.
        pointOfInterestFlow.value = pointOfInterest
    }

    override fun get(): StateFlow<WelneTiaLocation?> = pointOfInterestFlow.asStateFlow()
}
