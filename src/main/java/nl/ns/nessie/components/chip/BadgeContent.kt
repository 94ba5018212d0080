package nl.ns.nessie.components.chip

import androidx.compose.runtime.Composable

/** Default badge trailing content: small badge with count 2. */
internal object BadgeContent {
    /**
     * Preview content with a fixed count of 2.
     */
    val instance: @Composable NesChipScope.() -> Unit = {
        NesBadge(2, "cd")
    }
}
