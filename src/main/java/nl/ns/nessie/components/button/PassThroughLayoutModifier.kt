/*
 * Measures its content with the incoming constraints and reports that size, while placing nothing.
 */
package nl.ns.nessie.components.button

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object PassThroughLayoutModifier : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The constraints pass through unchanged, so the content gets exactly the size it would
        // have without this modifier.
        val placeable = measurable.measure(constraints)

        // Report the measured size of the content without placing it.
        return layout(placeable.width, placeable.height) {}
    }
}
