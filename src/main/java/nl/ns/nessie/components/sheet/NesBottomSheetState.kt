package nl.ns.nessie.components.sheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density

/**
 * State of the NesBottomSheetScaffold composable, holding the snap position of the sheet.
 *
 * @param initialValue The initial value of the state.
 * @param animationSpec The animation that will be used to animate to the snap point.
 * @param confirmValueChange Optional callback invoked to confirm or veto a pending state change.
 */
@Stable
class NesBottomSheetState @Deprecated(
    message = "This constructor is deprecated. Density must be provided by the component. Please use the constructor that provides a [Density].",
    replaceWith = ReplaceWith(
        expression = "\n            NesBottomSheetState(\n                initialValue = initialValue,\n                density = LocalDensity.current,\n                animationSpec = animationSpec,\n                confirmValueChange = confirmValueChange\n            )\n            "
    )
) constructor(
    initialValue: NesSnapPosition,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmValueChange: (NesSnapPosition) -> Boolean = { true }
) {
    /**
     * State of the NesBottomSheetScaffold with the [density] that turns its thresholds into pixels.
     */
    constructor(
        initialValue: NesSnapPosition,
        density: Density,
        animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
        confirmValueChange: (NesSnapPosition) -> Boolean = { true },
    ) : this(initialValue, animationSpec, confirmValueChange) {
        this.density = density
    }

    // Null until the owning component assigns it; the threshold lambdas below read it through
    // requireDensity, so a drag or settle before assignment throws instead of using a wrong scale.
    internal var density: Density? = null

    // Thresholds are lambdas so pixel values are computed at use time with whatever density is set
    // then, not frozen at construction when density is still null.
    internal val anchoredDraggableState = NesAnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { with(requireDensity()) { SheetSpacingMedium.toPx() } },
        velocityThreshold = { with(requireDensity()) { SheetSpacingLarge.toPx() } },
        animationSpec = animationSpec,
        confirmValueChange = confirmValueChange
    )

    /**
     * The current value of the state.
     *
     * If no swipe or animation is in progress, this corresponds to the state the bottom sheet is
     * currently in. If a swipe or an animation is in progress, this corresponds the state the bottom
     * sheet was in before the swipe or animation started.
     */
    val currentValue: NesSnapPosition get() = anchoredDraggableState.currentValue

    /**
     * The target value of the bottom sheet state.
     *
     * If a swipe is in progress, this is the value that the Sheet would animate to if the swipe
     * finishes. If an animation is running, this is the target value of that animation.
     * Finally, if no swipe or animation is in progress, this is the same as
     * [currentValue].
     */
    val targetValue: NesSnapPosition get() = anchoredDraggableState.targetValue

    /**
     * Whether the bottom sheet is collapsed or not.
     *
     * @return True if the bottom sheet is collapsed, false otherwise.
     */
    fun isCollapsed(): Boolean = anchoredDraggableState.currentValue == Collapsed

    /**
     * Whether the bottom sheet is expanded or not.
     *
     * @return True if the bottom sheet is expanded, false otherwise.
     */
    fun isExpanded(): Boolean = anchoredDraggableState.currentValue == Expanded

    /**
     * Require the current offset (in pixels) of the bottom sheet.
     */
    fun requireOffset() = anchoredDraggableState.requireOffset()

    /**
     * True while there is an animation in progress.
     */
    internal val isAnimationRunning: Boolean get() = anchoredDraggableState.isAnimationRunning

    /**
     * The fraction of the progress going from [currentValue] to [targetValue].
     */
    val progress: Float
        get() = anchoredDraggableState.progress

    /**
     * The velocity of the last drag or animation.
     */
    internal val lastVelocity: Float
        get() = anchoredDraggableState.lastVelocity

    /**
     * Attempt to snap synchronously to [target].
     * @param target The target value of the state.
     * @return True if the bottom sheet was snapped to the target value, false otherwise.
     */
    fun trySnapTo(target: NesSnapPosition): Boolean =
        anchoredDraggableState.trySnapTo(target)

    /**
     * To manually expand the sheet if it is available, otherwise collapse it
     */
    suspend fun expand() {
        // Falls back to Collapsed when no Expanded anchor exists, so expand never targets an
        // anchor the sheet does not have.
        anchoredDraggableState.animateTo(Expanded.takeIf { anchoredDraggableState.hasAnchorForValue(it) } ?: Collapsed)
    }

    /**
     * To manually collapse the sheet
     */
    suspend fun collapse() {
        anchoredDraggableState.animateTo(Collapsed)
    }

    /**
     * Animate to a [target].
     *
     * @param target The destination value to animate to.
     * @param velocity The initial velocity of the animation, in pixels per second.
     */
    suspend fun animateTo(
        target: NesSnapPosition,
        velocity: Float = anchoredDraggableState.lastVelocity
    ) {
        // The default velocity is the last drag or animation velocity, so a call straight after a
        // fling keeps its momentum.
        anchoredDraggableState.animateTo(target, velocity)
    }

    /**
     * Snap to a [target] without any animation.
     *
     * @param target The target value of the animation
     */
    suspend fun snapTo(target: NesSnapPosition) {
        // Skips animation entirely; confirmValueChange is passed to the inner state and may still
        // veto the change.
        anchoredDraggableState.snapTo(target)
    }

    // Fails fast with a message naming this instance; only the threshold lambdas call it, so
    // reading values or snapping does not need density.
    private fun requireDensity() = requireNotNull(density) {
        "The density on NesBottomSheetState ($this) was not set. Did you use NesBottomSheetState with " +
            "the NesBottomSheetScaffold composable?"
    }

    // Only currentValue is saved; animation spec, confirm callback and density come from the
    // caller on restore, so a restored sheet lands at its last settled position rather than
    // mid-animation.
    companion object {
        /**
         * The default [Saver] implementation for [NesBottomSheetState].
         */
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (NesSnapPosition) -> Boolean,
            density: Density
        ): Saver<NesBottomSheetState, *> = Saver(
            save = { it.anchoredDraggableState.currentValue },
            restore = { restoreState(density, animationSpec, confirmStateChange, it) }
        )

        /**
         * Uses the density-taking constructor, so a restored state has density set before any
         * drag.
         */
        private fun restoreState(
            density: Density,
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (NesSnapPosition) -> Boolean,
            savedPosition: NesSnapPosition
        ) = NesBottomSheetState(savedPosition, density, animationSpec, confirmStateChange)
    }
}
