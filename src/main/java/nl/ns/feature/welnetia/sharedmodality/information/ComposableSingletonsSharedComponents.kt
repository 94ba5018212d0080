package nl.ns.feature.welnetia.sharedmodality.information

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared single instance of a lambda with no captured state, reused across recompositions.
 */
internal object `ComposableSingletons$SharedComponentsKt` {
    // Empty action slot of the top app bar
    internal val `lambda$1531480150`: @Composable RowScope.() -> Unit =
        {
        }
}
