/*
 * Animates a border width and an elevation together from one boolean, then hands both current
 * values to the caller's content lambda to draw with. A single transition drives both animations,
 * so they stay in step over 150 ms. Visible selects borderWidth and NesLayout.elevationSm; hidden
 * selects thinBorderWidth and zero elevation.
 */
package nl.ns.nessie.components.form

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.NesLayout

internal object OVPasTransitionScope {

    @Composable
    fun Transition(
        visible: Boolean,
        content: @Composable (
            borderWidth: Dp,
            elevation: Dp,
        ) -> Unit,
    ) {
        // When visible flips mid-animation, the transition retargets both values from where they
        // currently are.
        val transition = updateTransition(
            targetState = visible,
            label = "NesChipcardInputState",
        )
        val animatedBorderWidth by transition.animateDp(
            transitionSpec = { tween(150) },
            label = "BorderWidth",
        ) { value: Boolean ->
            if (value) {
                borderWidth
            } else {
                thinBorderWidth
            }
        }
        val elevation by transition.animateDp(
            transitionSpec = { tween(150) },
            label = "ElevationHeight",
        ) { value: Boolean ->
            if (value) {
                NesLayout.elevationSm
            } else {
                0.dp
            }
        }
        content(
            animatedBorderWidth,
            elevation,
        )
    }

}
