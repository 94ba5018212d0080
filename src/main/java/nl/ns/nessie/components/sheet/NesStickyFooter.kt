/*
 * Draws a Surface whose elevation fades to zero as an optional ScrollState nears its end, and
 * passes contentPadding to the content lambda instead of applying it. NesStickyFooter converts the
 * fade distance to pixels. It then wraps scrollElevation in derivedStateOf, so each scroll change
 * recomputes the elevation. Without a scrollState the given elevation is used unchanged.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

@Composable
public fun NesStickyFooter(
    modifier: Modifier = Modifier,
    elevation: Dp = NesStickyFooterDefaults.elevation,
    distance: Dp = NesStickyFooterDefaults.distance,
    scrollState: ScrollState? = null,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = NesStickyFooterDefaults.horizontalPadding,
        vertical = NesStickyFooterDefaults.verticalPadding,
    ),
    content: @Composable (PaddingValues) -> Unit,
) {
    // Converts dp to pixels so the distance can be compared with ScrollState positions, for
    // example 16.dp at density 2 gives 32f.
    val finalDistance = with(LocalDensity.current) { distance.value * this.density }
    val computedElevation by remember(elevation) {
        // The lambda reads scrollState.value, so the derived state updates on scroll even though
        // the remember key is only elevation.
        derivedStateOf { scrollElevation(elevation, finalDistance, scrollState) }
    }

    Surface(
        modifier = modifier,
        elevation = computedElevation,
    ) {
        // The Surface itself gets no padding; the content decides where to use it.
        content(contentPadding)
    }
}

// Fades the elevation out to zero while the scroll position is within the last finalDistance pixels.
private fun scrollElevation(
    elevation: Dp,
    finalDistance: Float,
    scrollState: ScrollState?,
): Dp {
    return if (scrollState != null) {
        val t = if (scrollState.value > scrollState.maxValue - finalDistance) {
            // This is a linear ramp over the last finalDistance pixels. With maxValue 1000,
            // finalDistance 32 and value 984, t = 1 - 16/32 = 0.5, giving half the elevation. At
            // value 1000, t is 1 and the elevation is 0.dp.
            1 - (scrollState.maxValue - scrollState.value) / finalDistance
        } else {
            0f
        }

        lerp(
            elevation,
            0.dp,
            t,
        )
    } else {
        elevation
    }
}
