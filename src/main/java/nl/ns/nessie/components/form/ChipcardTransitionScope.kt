/*
 * Animates a chipcard input between an inactive and active look and passes the current border
 * width and elevation to caller-supplied content. One transition keyed on the active flag drives
 * both values with matching 150 ms tweens, so they change together.
 */
package nl.ns.nessie.components.form

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.NesLayout

internal object ChipcardTransitionScope {

    @Composable
    fun Transition(
        isActive: Boolean,
        content: @Composable (borderWidth: Dp, elevationHeight: Dp) -> Unit,
    ) {
        val transition = updateTransition(targetState = isActive, label = "NesChipcardInputState")
        val borderWidth = transition.animateDp(
                    transitionSpec = { tween(durationMillis = 150) },
                    label = "BorderWidth"
            ) { if (it) BorderWidthThick else BorderWidthThin }
            val elevationHeight = transition.animateDp(
                    transitionSpec = { tween(durationMillis = 150) },
                    label = "ElevationHeight"
            ) { if (it) NesLayout.elevationSm else 0.dp }
            // The state values are read here, so this composable recomposes on every animation
            // frame.
            content(borderWidth.readBorderWidth(), elevationHeight.readElevationHeight())
    }

    private fun State<Dp>.readBorderWidth() = this.value
    private fun State<Dp>.readElevationHeight() = this.value
}
