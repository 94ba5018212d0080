package nl.ns.component.widgets.mijnns.compose.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

/**
 * Holds a minimum height as observable state.
 *
 * @property minHeight The minimum height, or null if not specified.
 */
class MinimumHeightState(
    minHeight: Dp? = null
) {
    /**
     * Backed by Compose state so that writing a new height recomposes every reader of minHeight,
     * including the defaultMinSize in the modifier.
     */
    private val minHeightState: MutableState<Dp?> = mutableStateOf(minHeight)

    var minHeight: Dp?
        get() = minHeightState.value
        set(value) {
            // Any value, including null or a smaller height, is stored as given; only the modifier
            // enforces growth.
            minHeightState.value = value
        }
}
