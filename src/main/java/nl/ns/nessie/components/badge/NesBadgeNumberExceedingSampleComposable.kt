package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.badge.samples.NesBadge_NumberExceedingSample

/**
 * Stores NesBadge_NumberExceedingSample as a parameterless composable value that can be passed
 * around and invoked later.
 */
internal val NesBadgeNumberExceedingSampleComposable: @Composable () -> Unit = {
    NesBadge_NumberExceedingSample()
}
