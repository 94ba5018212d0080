package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.badge.samples.NesBadge_NumberSample

/**
 * Stores NesBadge_NumberSample as a parameterless composable value that can be invoked later.
 */
internal val NesBadgeNumberSampleComposable: @Composable () -> Unit = {
    NesBadge_NumberSample()
}
