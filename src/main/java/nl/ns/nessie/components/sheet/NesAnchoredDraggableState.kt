/*
 * Holds the position of a draggable sheet as snapshot state: anchors map each snap position to a
 * pixel offset, offset is the live position and currentValue the position it rests at. Layout code
 * calls updateAnchors first; until then offset is NaN and requireOffset throws. Drags go through
 * dispatchRawDelta, and a release calls settle, which computes a target and animates to it.
 * Animations and snaps share one MutatorMutex, so a newer one cancels a running one.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * The offset of a sheet and the snap positions (anchors, in pixels from the top of the layout) it
 * rests at. A drag moves the offset between the lowest and the highest anchor; [settle] then picks
 * the anchor to rest at: the next one in the direction of a fling faster than [velocityThreshold],
 * else the next one once the sheet moved [positionalThreshold] pixels away from its current anchor.
 */
@Stable
class NesAnchoredDraggableState(
    initialValue: NesSnapPosition,
    internal val positionalThreshold: () -> Float,
    internal val velocityThreshold: () -> Float,
    internal val animationSpec: AnimationSpec<Float>,
    val confirmValueChange: (NesSnapPosition) -> Boolean = { true },
) {

    /**
     * Told when the anchors change, with the target before the change and both anchor sets, so the
     * owner can move the sheet to an anchor of the new set.
     */
    fun interface NesAnchorChangedCallback {
        /**
         * Called only when anchors change after the offset was set; the first anchors place the
         * sheet without it.
         */
        fun onAnchorsChanged(
            previousTarget: NesSnapPosition,
            previousAnchors: Map<NesSnapPosition, Float>,
            newAnchors: Map<NesSnapPosition, Float>,
        )
    }

    // Runs animateTo, snapTo and trySnapTo one at a time; a new mutation of equal or higher
    // priority cancels the running one.
    private val mutex = MutatorMutex()

    private var anchors by mutableStateOf(emptyMap<NesSnapPosition, Float>())

    private var animationTarget by mutableStateOf<NesSnapPosition?>(null)

    /** The settled position; it changes when an animation or a snap ends. */
    var currentValue: NesSnapPosition by mutableStateOf(initialValue)
        private set

    /** The offset in pixels, NaN until the first anchors are known. */
    var offset: Float by mutableFloatStateOf(Float.NaN)
        private set

    /** The velocity of the last drag or animation, in pixels per second. */
    var lastVelocity: Float by mutableFloatStateOf(0f)
        private set

    /** The measured height of a footer shown below the sheet, in pixels. */
    var footerHeight: Int by mutableIntStateOf(0)

    /** True while an animation to an anchor runs. */
    val isAnimationRunning: Boolean get() = animationTarget != null

    /** The anchor the sheet would go to now: the animation's target, or the one a drag points at. */
    val targetValue: NesSnapPosition by derivedStateOf {
        // While dragging the velocity is 0, so only the positional threshold decides the target.
        animationTarget ?: if (offset.isNaN()) currentValue else computeTarget(offset, currentValue, 0f)
    }

    /** How far the sheet went from [currentValue] towards [targetValue], from 0 to 1. */
    val progress: Float by derivedStateOf {
        val from = anchors[currentValue]
        val to = anchors[targetValue]
        // Missing anchors, equal from and to, or a NaN offset report 1, which also avoids dividing
        // by zero. Example: from 600 to 0 with offset 480 gives (480-600)/(0-600) = 0.2.
        if (from == null || to == null || from == to || offset.isNaN()) {
            1f
        } else {
            ((offset - from) / (to - from)).coerceIn(0f, 1f)
        }
    }

    /** The highest anchor (smallest offset). */
    val minOffset: Float get() = anchors.values.minOrNull() ?: Float.NEGATIVE_INFINITY

    /** The lowest anchor (largest offset). */
    val maxOffset: Float get() = anchors.values.maxOrNull() ?: Float.POSITIVE_INFINITY

    // Adapts drag gestures to dispatchRawDelta; the consumed amount it returns is dropped here.
    internal val draggableState = DraggableState { delta -> dispatchRawDelta(delta) }

    fun requireOffset(): Float {
        // Throws IllegalStateException while offset is NaN, that is before updateAnchors has
        // placed the sheet.
        check(!offset.isNaN()) {
            "The offset was read before the anchors were set. Use the state with a sheet composable."
        }
        return offset
    }

    /**
     * The footer stays at the bottom of the layout while the top of the sheet is above it, and goes
     * down with the sheet below that, so it leaves the screen when the sheet is hidden.
     */
    fun requireFooterOffset(): Float = maxOf(maxOffset - footerHeight, requireOffset())

    fun hasAnchorForValue(value: NesSnapPosition): Boolean = anchors.containsKey(value)

    /**
     * Replaces the anchors. The first anchors put the sheet at the anchor of [currentValue]; later
     * ones are handed to [onAnchorsChanged] so the owner moves the sheet.
     */
    fun updateAnchors(
        newAnchors: Map<NesSnapPosition, Float>,
        onAnchorsChanged: NesAnchorChangedCallback? = null,
    ) {
        // Equal maps return early, so recompositions that rebuild the same anchors trigger no
        // callback.
        if (anchors == newAnchors) return
        val previousAnchors = anchors
        val previousTarget = targetValue
        anchors = newAnchors
        if (offset.isNaN()) {
            // A sheet whose initial position has no anchor starts collapsed, or else at its lowest
            // anchor.
            val initial = currentValue.takeIf { it in newAnchors }
                ?: Collapsed.takeIf { it in newAnchors }
                ?: newAnchors.maxByOrNull { it.value }?.key
            // initial is null only for an empty map, which leaves offset NaN until non-empty
            // anchors arrive.
            if (initial != null) {
                offset = newAnchors.getValue(initial)
                currentValue = initial
            }
        } else {
            onAnchorsChanged?.onAnchorsChanged(previousTarget, previousAnchors, newAnchors)
        }
    }

    /**
     * Moves the offset by [delta], kept between the highest and lowest anchor; returns what was
     * used of it.
     */
    fun dispatchRawDelta(delta: Float): Float {
        // With no anchors nothing moves and nothing is consumed.
        if (anchors.isEmpty()) return 0f
        val current = if (offset.isNaN()) 0f else offset
        // Example: offset 20, highest anchor 0 and delta -50 give offset 0 and -20 consumed, so a
        // nested scroll passes the other -30 to its child.
        val newOffset = (current + delta).coerceIn(minOffset, maxOffset)
        val consumed = newOffset - current
        offset = newOffset
        return consumed
    }

    /** Goes to the anchor that the offset and [velocity] point at, when [confirmValueChange] allows. */
    suspend fun settle(velocity: Float) {
        val previous = currentValue
        val target = computeTarget(requireOffset(), previous, velocity)
        // A rejected target animates back to the previous anchor with the same velocity, so the
        // sheet still comes to rest.
        if (confirmValueChange(target)) {
            animateTo(target, velocity)
        } else {
            animateTo(previous, velocity)
        }
    }

    suspend fun animateTo(target: NesSnapPosition, velocity: Float = lastVelocity) {
        val targetOffset = anchors[target]
        // A target without an anchor only changes currentValue; offset stays where it is.
        if (targetOffset == null) {
            currentValue = target
            return
        }
        mutex.mutate(MutatePriority.Default) {
            animationTarget = target
            try {
                // A NaN offset starts at the target, so the first placement lands there without
                // moving.
                val start = if (offset.isNaN()) targetOffset else offset
                animate(start, targetOffset, velocity, animationSpec) { value, valueVelocity ->
                    offset = value
                    lastVelocity = valueVelocity
                }
                // Reached only when the animation completes; a cancelled one leaves currentValue
                // and lastVelocity unchanged and offset where it stopped, while finally still
                // clears animationTarget.
                lastVelocity = 0f
                currentValue = target
            } finally {
                animationTarget = null
            }
        }
    }

    suspend fun snapTo(target: NesSnapPosition) {
        mutex.mutate { snap(target) }
    }

    /** Snaps without waiting; false when an animation or another snap holds the state. */
    fun trySnapTo(target: NesSnapPosition): Boolean = mutex.tryMutate { snap(target) }

    private fun snap(target: NesSnapPosition) {
        anchors[target]?.let { offset = it }
        currentValue = target
    }

    private fun computeTarget(offset: Float, current: NesSnapPosition, velocity: Float): NesSnapPosition {
        // With no anchor for the current value, the closest anchor wins and velocity is ignored;
        // with no anchors at all the current value stays.
        val currentAnchor = anchors[current] ?: return closestAnchor(anchors, offset) ?: current
        if (currentAnchor == offset) return current
        val movingDown = offset > currentAnchor
        // next is the nearest anchor beyond the current one in the direction of the move; none
        // there means the sheet stays.
        val next = anchors.entries
            .filter { if (movingDown) it.value > currentAnchor else it.value < currentAnchor }
            .minByOrNull { abs(it.value - currentAnchor) }
            ?: return current
        // A fling needs enough speed in the direction the offset moved; positive velocity means
        // downward. Example: anchors 0, 600, 1000, resting at 600, offset 480: velocity -2000 with
        // threshold 1000 flings to 0, while velocity 0 goes to 0 only if 120 reaches the
        // positional threshold. Either way the sheet moves at most one anchor on.
        val fling = abs(velocity) >= abs(velocityThreshold()) && (velocity > 0) == movingDown
        return when {
            fling -> next.key
            abs(offset - currentAnchor) >= abs(positionalThreshold()) -> next.key
            else -> current
        }
    }

    private fun closestAnchor(anchors: Map<NesSnapPosition, Float>, offset: Float): NesSnapPosition? =
        anchors.minByOrNull { abs(it.value - offset) }?.key

    /**
     * Lets a scrolling child move the sheet: upward scrolls first expand the sheet, downward ones
     * move it once the child reached its top; the fling that follows settles the sheet.
     */
    fun sheetNestedScrollConnection(orientation: Orientation): NestedScrollConnection =
        object : NestedScrollConnection {
            private fun Float.toOffset() =
                if (orientation == Orientation.Horizontal) Offset(this, 0f) else Offset(0f, this)

            private fun Offset.toFloat() = if (orientation == Orientation.Horizontal) x else y

            @JvmName("velocityToFloat")
            private fun Velocity.toFloat() = if (orientation == Orientation.Horizontal) x else y

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.toFloat()
                // Upward user scrolls, toward smaller offsets, go to the sheet before the child,
                // so the sheet expands first; other pre-scrolls are left to the child.
                return if (delta < 0 && source == NestedScrollSource.UserInput) {
                    dispatchRawDelta(delta).toOffset()
                } else {
                    Offset.Zero
                }
            }

            // What the child did not use moves the sheet, so a downward scroll drags it once the
            // child is at its top; non-user sources such as flings are excluded and the settle
            // below handles the sheet.
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (source == NestedScrollSource.UserInput) dispatchRawDelta(available.toFloat()).toOffset() else Offset.Zero

            override suspend fun onPreFling(available: Velocity): Velocity {
                val velocity = available.toFloat()
                // An upward fling while the sheet is below its highest anchor settles the sheet
                // and takes all velocity, so the child does not fling.
                return if (velocity < 0 && requireOffset() > minOffset) {
                    settle(velocity)
                    available
                } else {
                    Velocity.Zero
                }
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Settles with whatever velocity the child left and reports it all consumed.
                settle(available.toFloat())
                return available
            }
        }
}

/**
 * Lets the user drag the sheet of [state] along [orientation]; letting go settles it at an anchor.
 */
fun Modifier.nesAnchoredDraggable(
    state: NesAnchoredDraggableState,
    orientation: Orientation,
    enabled: Boolean = true,
): Modifier = draggable(
    state = state.draggableState,
    orientation = orientation,
    enabled = enabled,
    onDragStopped = { velocity -> state.settle(velocity) },
)
