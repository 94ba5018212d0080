package nl.ns.nessie.components.scaffold

import androidx.compose.runtime.Immutable

/**
 * Data about the placement of a floating action button.
 */
@Immutable
class FabPlacement(
    val isDocked: Boolean,
    val left: Int,
    val width: Int,
    val height: Int
)
