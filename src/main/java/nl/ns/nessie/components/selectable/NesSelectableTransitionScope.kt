/*
 * Animates a selectable element between its unselected and selected styling and hands the current
 * values to content on each frame. The four values come from one transition, so they move together
 * in 150 ms tweens.
 */
package nl.ns.nessie.components.selectable

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import nl.ns.nessie.theme.NesTokens

internal object NesSelectableTransitionScope {

    /**
     * Animates the border width, border color, surface color and elevation of a selectable between
     * its unselected and selected look: a selected element gets the thick action-colored border,
     * the [elevatedBackgroundColor] and the selected elevation.
     */
    @Composable
    fun Transition(
        state: ToggleableState,
        backgroundColor: Color,
        elevatedBackgroundColor: Color,
        content: @Composable (borderWidth: Dp, borderColor: Color, surfaceColor: Color, elevation: Dp) -> Unit,
    ) {
        // Only ToggleableState.On counts as selected; Off and Indeterminate both take the
        // unselected values.
        val transition = updateTransition(targetState = state, label = "NesSelectableState")
        // Border colors are read from the theme tokens on each composition, so a theme change
        // retargets the animation.
        val selectedBorderColor = NesTokens.colors.brandTertiaryDefault
        val unselectedBorderColor = NesTokens.colors.contentBorderAlphaDefault
        val borderWidth = transition.animateDp(transitionSpec = { tween(durationMillis = 150) }, label = "BorderWidth") {
            if (it == ToggleableState.On) NesSelectableDefaults.borderWidthSelected else NesSelectableDefaults.borderWidthUnselected
        }
        val borderColor = transition.animateColor(transitionSpec = { tween(durationMillis = 150) }, label = "BorderColor") {
            if (it == ToggleableState.On) selectedBorderColor else unselectedBorderColor
        }
        val surfaceColor = transition.animateColor(transitionSpec = { tween(durationMillis = 150) }, label = "SurfaceColor") {
            // Both surface colors come from the caller, so the caller decides what the raised
            // selected surface looks like.
            if (it == ToggleableState.On) elevatedBackgroundColor else backgroundColor
        }
        // Elevation rises with the selection so a selected element stands out above its neighbors.
        val elevation = transition.animateDp(transitionSpec = { tween(durationMillis = 150) }, label = "Elevation") {
            if (it == ToggleableState.On) {
                NesSelectableDefaults.selectableElevationSelected
            } else {
                NesSelectableDefaults.selectableElevationUnselected
            }
        }
        content(borderWidth.value, borderColor.value, surfaceColor.value, elevation.value)
    }
}
