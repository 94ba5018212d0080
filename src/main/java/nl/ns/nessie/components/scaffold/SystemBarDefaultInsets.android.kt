/*
 * Combines system bar and display cutout insets for visual components to avoid.
 */
package nl.ns.nessie.components.scaffold

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable

/**
 * Union keeps the larger inset on each side.
 */
val WindowInsets.Companion.systemBarsForVisualComponents: WindowInsets
    @Composable
    get() = systemBars.union(displayCutout)
