package nl.ns.framework.nessiex.scaffold

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable

/**
 * Defines the default insets for visual components to avoid main holes of the phone
 * currently camera, speakers, sensors and other components
 */
public val WindowInsets.Companion.systemBarsForVisualComponents: WindowInsets
    /**
     * Union keeps, on each side, the larger of the system bar and display cutout insets.
     */
    @Composable
    get() = WindowInsets.systemBars.union(WindowInsets.displayCutout)
