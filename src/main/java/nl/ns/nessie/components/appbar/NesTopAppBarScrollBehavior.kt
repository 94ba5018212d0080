package nl.ns.nessie.components.appbar

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Stable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

@Stable
interface NesTopAppBarScrollBehavior {
    /**
     * A [NesTopAppBarScrollState] which is used to store the scroll state of a top app bar.
     */
    val state: NesTopAppBarScrollState

    /**
     * The row content treats 0 as fully visible and 1 as fully faded, so values are expected to
     * lie between 0 and 1.
     */
    val scrollFraction: Float

    /**
     * A [NestedScrollConnection] that should be attached to a [Modifier.nestedScroll] in order to
     * keep track of the scroll events.
     */
    val nestedScrollConnection: NestedScrollConnection
}

/**
 * Moves the app bar offset with a decay animation and, when [snap] is set, settles a partly
 * collapsed app bar fully open or closed. Returns the velocity left after the decay.
 */
internal suspend fun decayFling(
    scrollBehavior: NesTopAppBarScrollBehavior,
    initialVelocity: Float,
    decayAnimationSpec: DecayAnimationSpec<Float>,
    snap: Boolean
): Velocity {
    // Velocities of 1 or less move nothing and return Velocity.Zero.
    if (abs(initialVelocity) > 1f) {
        var remainingVelocity = initialVelocity
        var lastValue = 0f

        AnimationState(
            initialValue = 0f,
            initialVelocity = initialVelocity
        ).animateDecay(decayAnimationSpec) {

            // The decay value is cumulative from 0, so each frame moves the bar by the change
            // since the last frame: values 10 then 25 give deltas 10 and 15.
            val delta = value - lastValue

            val initialOffset = scrollBehavior.state.offset
            scrollBehavior.state.offset = (initialOffset + delta)
                .coerceIn(minimumValue = scrollBehavior.state.offsetLimit, maximumValue = 0f)
            val consumed = scrollBehavior.state.offset - initialOffset

            lastValue = value
            remainingVelocity = this.velocity

            // Stops the decay once the clamp absorbs more than half a pixel of the step, meaning
            // the bar reached 0 or offsetLimit; the velocity left at that point is returned for
            // the content to use.
            if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
        }

        // Snapping only runs for a bar strictly between open and collapsed; a positive fling opens
        // it, any other collapses it.
        if (snap && scrollBehavior.state.offset < 0 && scrollBehavior.state.offset > scrollBehavior.state.offsetLimit) {
            AnimationState(
                initialValue = scrollBehavior.state.offset
            ).animateTo(
                targetValue = if (initialVelocity > 0) 0f else scrollBehavior.state.offsetLimit,
                animationSpec = tween(
                    durationMillis = 500,
                    easing = LinearOutSlowInEasing
                ),
            ) { scrollBehavior.state.offset = value }
        }

        return Velocity(0f, remainingVelocity)
    }
    return Velocity.Zero
}
