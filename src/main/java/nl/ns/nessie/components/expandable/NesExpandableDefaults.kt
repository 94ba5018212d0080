/*
 * Padding and arrow-rotation duration in milliseconds, used by NesExpandable's header and content.
 */
package nl.ns.nessie.components.expandable

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object NesExpandableDefaults {
    val defaultPadding: Dp = 16.dp

    const val DefaultAnimationTimeInMillis: Int = 400
}
