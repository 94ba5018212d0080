package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.badge.samples.NesBadge_TextSample

/**
 * Stores NesBadge_TextSample as a parameterless composable value that can be invoked later.
 */
internal val NesBadgeTextSampleComposable: @Composable () -> Unit = {
    NesBadge_TextSample()
}
