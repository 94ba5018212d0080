package nl.ns.nessie.components.tip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp

/** The order value that appends an anchor at the end instead of inserting it at a position. */
internal const val OrderIncrement = -1

@Composable
public fun rememberFeatureTipState(initialKey: String): NesFeatureTipState = remember {
    NesFeatureTipState(initialKey)
}

/**
 * # NesFeatureTipState
 *
 * The state of Feature Tip used to track the current target.
 */
public class NesFeatureTipState internal constructor(
    private val initialKey: String
) {
    internal val indices = mutableListOf<String>()
    private var targets = mutableMapOf<String, NesFeatureTipTarget>()
    private var currentIndex by mutableStateOf(0)
    private var advanced = false

    public var currentTargetKey: String? by mutableStateOf(null)
        internal set

    /** Current [Offset] state of the Feature Tip. */
    public var offset: Offset by mutableStateOf(currentTarget?.coordinates?.positionInRoot() ?: Offset.Unspecified)
        internal set

    private fun syncCurrentTarget() {
        // Skips syncing once the sequence has run past the end or was dismissed, so late anchors
        // do not restart a finished tour.
        if (indices.isEmpty() || currentIndex >= indices.size || (advanced && currentTargetKey == null)) {
            return
        }
        // Each new anchor re-resolves the index of the current key (initialKey until the tour
        // moves on), since inserting at an order can shift it. If initialKey is not registered
        // yet, currentIndex becomes -1 and the first next() moves to index 0.
        currentIndex = indices.indexOf(currentTargetKey ?: initialKey)
        if (currentIndex != -1) {
            currentTargetKey = indices[currentIndex]
            currentTarget?.let { offset = it.coordinates.positionInRoot() }
        }
    }

    public val currentTarget: NesFeatureTipTarget? get() = currentTargetKey?.let { targets[it] }

    public fun addIndex(key: String, order: Int) {
        if (!indices.contains(key)) {
            if (order == OrderIncrement) {
                indices.add(key)
            } else {
                // Clamps order to the current list size, so an anchor positioned before lower
                // orders are registered is appended until those arrive.
                indices.add(order.coerceAtMost(indices.size), key)
            }
            syncCurrentTarget()
        }
    }

    public fun dismiss() {
        advanced = true
        currentTargetKey = null
    }

    public fun next(): Boolean {
        // Advances even past the end, so after the last tip every further call returns false.
        advanced = true
        currentIndex++
        if (indices.isEmpty() || currentIndex >= indices.size) {
            currentTargetKey = null
            return false
        }
        currentTargetKey = indices[currentIndex]
        currentTarget?.let { offset = it.coordinates.positionInRoot() }
        return true
    }

    public fun update(target: NesFeatureTipTarget) {
        if (targets.containsKey(target.key)) {
            // Mutates the stored instance in place so any holder of currentTarget sees the new
            // coordinates.
            targets[target.key]?.let {
                it.key = target.key
                it.label = target.label
                it.coordinates = target.coordinates
                it.width = target.width
                it.offset = target.offset
                it.position = target.position
            }
        } else {
            targets[target.key] = target
        }
        if (target.key == currentTargetKey) {
            // Only the shown target moves the tip offset; other anchors update silently.
            offset = target.coordinates.positionInRoot()
        }
    }
}

/** Registers this element as a Feature Tip anchor whenever it is positioned. */
public fun Modifier.featureTipAnchor(
    key: String,
    state: NesFeatureTipState,
    order: Int = OrderIncrement,
    position: NesFeatureTipPosition = NesFeatureTipPosition.TopCenter,
    label: String,
    width: Dp = Dp.Unspecified,
    offset: Dp = NesFeatureTipDefaults.anchorOffset
): Modifier = onGloballyPositioned { coordinates ->
    state.update(NesFeatureTipTarget(key, coordinates, position, label, width, offset))
    // Adds the key after update, so the target is stored before syncCurrentTarget can select it.
    // Repeated positioning calls are no-ops here because existing keys are skipped.
    state.addIndex(key, order)
}
