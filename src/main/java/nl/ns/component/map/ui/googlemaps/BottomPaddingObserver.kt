package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.CoroutineScope

/**
 * An observer that listens to a flow providing updates to the bottom padding value (as [Float])
 * to be applied to the map.
 *
 * @property controller The [GoogleMapController] responsible for managing the map's behavior.
 */
internal class BottomPaddingObserver(private val controller: GoogleMapController) {

    /**
     * Observes the bottom padding value from the map state and applies it to the map.
     *
     * This method collects the bottom padding values emitted by the flow and updates the map's padding
     * through the [BottomPaddingCollector].
     *
     * @param coroutineScope The coroutine scope in which the flow collection runs.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Suspends for as long as the padding flow is active; each emitted value replaces the
        // previous padding.
        controller.mapState.mapBottomPadding.collect(BottomPaddingCollector(controller))
    }
}
