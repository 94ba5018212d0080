package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom [FlowCollector] that listens for changes in the bottom padding value (of type [Float])
 * and updates the padding of the Google Map accordingly.
 *
 * @property controller The [GoogleMapController] responsible for controlling the map's behavior.
 */
internal class BottomPaddingCollector(private val controller: GoogleMapController) : FlowCollector<Float> {

    /**
     * Called whenever a new value is emitted from the flow.
     *
     * This method updates the bottom padding of the Google Map based on the emitted value.
     * The other sides of the map (top, left, and right) are set to 0.
     *
     * @param value The new bottom padding value to apply to the map.
     */
    override suspend fun emit(value: Float) {
        // toInt truncates toward zero, so 12.9 becomes 12 pixels; top, left and right padding are
        // reset to 0 on every emission.
        controller.googleMap.setPadding(0, 0, 0, value.toInt())
    }
}
