/*
 * Holds the position of a modal sheet and moves it between snap positions. Every read and move is
 * forwarded to one NesAnchoredDraggableState, whose anchors are set from outside. This class only
 * chooses the target for show, expand and halfExpand, and checks that the anchor exists before
 * moving. The drag thresholds need density, which must be set before they are read: the layout or
 * the Saver's restore sets it. The Saver stores only the settled position.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density

/**
 * State of the [NesModalBottomSheetLayout]: the sheet rests [Hidden], [HalfExpanded] (only when its
 * content is taller than half the layout and [isSkipHalfExpanded] is false) or [Expanded].
 *
 * @param initialValue The position the sheet starts at.
 * @param animationSpec The animation used to move the sheet to a position.
 * @param isSkipHalfExpanded Whether the half expanded position is left out.
 * @param confirmValueChange Optional callback invoked to confirm or veto a pending position change.
 */
@Stable
class NesModalBottomSheetState(
    initialValue: NesSnapPosition,
    internal val animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    internal val isSkipHalfExpanded: Boolean = false,
    confirmValueChange: (NesSnapPosition) -> Boolean = { true },
) {
    // Set by the layout (or the factory) before the sheet is dragged; the thresholds read it.
    internal var density: Density? = null

    // The thresholds are lambdas, so density is read only when the draggable state asks for them,
    // not at construction. That is why the state can be created before density is set. The
    // positional threshold is SheetSpacingMedium in pixels; the velocity threshold is
    // SheetSpacingLarge in pixels.
    internal val anchoredDraggableState = NesAnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { with(requireDensity()) { SheetSpacingMedium.toPx() } },
        velocityThreshold = { with(requireDensity()) { SheetSpacingLarge.toPx() } },
        animationSpec = animationSpec,
        confirmValueChange = confirmValueChange,
    )

    /** The position the sheet rests at, or rested at before the running swipe or animation. */
    val currentValue: NesSnapPosition get() = anchoredDraggableState.currentValue

    /** The position a running swipe or animation goes to; else [currentValue]. */
    val targetValue: NesSnapPosition get() = anchoredDraggableState.targetValue

    /** Whether any part of the sheet shows. */
    val isVisible: Boolean get() = anchoredDraggableState.currentValue != Hidden

    // This follows the anchors last given to the draggable state. isSkipHalfExpanded is not read
    // here.
    internal val hasHalfExpandedState: Boolean get() = anchoredDraggableState.hasAnchorForValue(HalfExpanded)

    internal val isAnimationRunning: Boolean get() = anchoredDraggableState.isAnimationRunning

    // This is the default start velocity of animateTo.
    internal val lastVelocity: Float get() = anchoredDraggableState.lastVelocity

    // The offset is read through the draggable state's requireOffset, so it behaves the same way
    // that call does before anchors are set.
    fun requireOffset(): Float = anchoredDraggableState.requireOffset()

    /** Shows the sheet half expanded when it has that position, else fully expanded. */
    suspend fun show() {
        // When the current anchors include HalfExpanded, show stops there. Otherwise it goes
        // straight to Expanded.
        val target = if (hasHalfExpandedState) HalfExpanded else Expanded
        animateTo(target)
    }

    suspend fun hide() {
        // Like every move here, hiding starts from the last drag velocity unless a velocity is
        // given.
        animateTo(Hidden)
    }

    /** Expands the sheet fully; a sheet without an expanded position stays where it is. */
    suspend fun expand() {
        if (anchoredDraggableState.hasAnchorForValue(Expanded)) animateTo(Expanded)
    }

    internal suspend fun halfExpand() {
        // This does nothing when there is no half expanded anchor, for example when the content is
        // shorter than half the layout.
        if (hasHalfExpandedState) animateTo(HalfExpanded)
    }

    // The default velocity is lastVelocity, so an animation started right after a drag begins at
    // the speed the drag ended with.
    internal suspend fun animateTo(target: NesSnapPosition, velocity: Float = lastVelocity) {
        anchoredDraggableState.animateTo(target, velocity)
    }

    internal suspend fun snapTo(target: NesSnapPosition) {
        anchoredDraggableState.snapTo(target)
    }

    // This call does not suspend. It returns the draggable state's result, so a caller can fall
    // back to the suspending snapTo.
    internal fun trySnapTo(target: NesSnapPosition): Boolean = anchoredDraggableState.trySnapTo(target)

    // Throws IllegalArgumentException with this message when a threshold is read while density is
    // still null.
    private fun requireDensity() = requireNotNull(density) {
        "The density on NesModalBottomSheetState ($this) was not set. Did you use NesModalBottomSheetState with " +
            "the NesModalBottomSheetLayout composable?"
    }

    // On restore, a new state is built at the saved position with the caller's current animation
    // spec, skip flag and callback. Density is set immediately, so the thresholds work before the
    // layout runs.
    companion object {
        /**
         * Saves the settled position only; the rest comes from the caller when the state is restored.
         */
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmValueChange: (NesSnapPosition) -> Boolean,
            isSkipHalfExpanded: Boolean,
            density: Density,
        ): Saver<NesModalBottomSheetState, *> = Saver(
            save = { it.currentValue },
            restore = { value ->
                NesModalBottomSheetState(value, animationSpec, isSkipHalfExpanded, confirmValueChange)
                    .apply { this.density = density }
            },
        )
    }
}

/**
 * Creates and remembers a [NesModalBottomSheetState]; [skipHalfExpanded] leaves out the half
 * expanded position.
 */
@ExperimentalMaterialApi
@Composable
fun rememberModalBottomSheetState(
    initialValue: NesSnapPosition,
    skipHalfExpanded: Boolean,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmValueChange: (NesSnapPosition) -> Boolean = { true },
): NesModalBottomSheetState = rememberModalBottomSheetState(
    initialValue = initialValue,
    animationSpec = animationSpec,
    confirmValueChange = confirmValueChange,
    isSkipHalfExpanded = skipHalfExpanded,
)
