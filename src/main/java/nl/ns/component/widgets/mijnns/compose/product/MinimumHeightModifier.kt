package nl.ns.component.widgets.mijnns.compose.product

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Adjusts the minimum height of this composable based on the provided [MinimumHeightState].
 *
 * - Uses [updateMinHeight] to update the minimum height when the size changes.
 * - Uses [defaultMinSize] to set the default minimum height of this composable.
 *
 * @param state The [MinimumHeightState] containing the minimum height value.
 * @param density The [Density] used to convert pixel values to dp values.
 *
 * @return A new [Modifier] with the adjusted minimum height.
 */
internal fun Modifier.minimumHeightModifier(state: MinimumHeightState, density: Density): Modifier {
    // The order matters: onSizeChanged reports the size after the minimum is applied, so the
    // recorded height only grows. Items sharing one state settle on the tallest one, e.g. heights
    // 80dp and 120dp both end at 120dp.
    return this
        .onSizeChanged { size -> density.updateMinHeight(state, size) }
        .defaultMinSize(minHeight = state.minHeight ?: Dp.Unspecified)
}

/**
 * Updates the [state] based on the measured height of the component.
 *
 * - Converts the height in pixels of [size] to dp.
 * - Compares it with the current minimum height of [state] (0.dp if not set).
 * - Updates the [state] when the measured height is larger.
 *
 * @param state The [MinimumHeightState] to update.
 * @param size The size of the component
 */
private fun Density.updateMinHeight(state: MinimumHeightState, size: IntSize) {
    val itemHeightDp: Dp = size.height.toDp()
    val minHeight = itemHeightDp
    // Strictly greater, so an equal height writes nothing and triggers no recomposition; a smaller
    // item never lowers the shared minimum.
    if (itemHeightDp > (state.minHeight ?: 0.dp)) {
        state.minHeight = minHeight
    }
}
