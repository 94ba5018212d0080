package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.badge.samples.NesBadge_ImportantSample

/**
 * Stores NesBadge_ImportantSample as a parameterless composable value that can be passed around
 * and invoked later.
 */
internal val NesBadgeImportantSampleComposable: @Composable () -> Unit = {
    NesBadge_ImportantSample()
}
