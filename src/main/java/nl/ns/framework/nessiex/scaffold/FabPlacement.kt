package nl.ns.framework.nessiex.scaffold

import androidx.compose.runtime.Immutable

/**
 * Stable class holding placement information for a FAB in a BottomAppBar. This includes whether the
 * bar does currently house a FAB or not, and the left-offset, width, and height of the placed FAB,
 * if present, respectively.
 *
 */
@Immutable
class FabPlacement(
    val isDocked: Boolean,
    val left: Int,
    val width: Int,
    val height: Int,
)
