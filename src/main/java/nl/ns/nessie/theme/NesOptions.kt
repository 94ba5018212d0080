/*
 * Bundles the switches that Nessie components read from LocalNesOptions. NesTheme copies the
 * current value and changes only isLight.
 */
package nl.ns.nessie.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Options that change how Nessie components behave below a provider.
 *
 * @param roundedCornersEnabled whether components draw rounded corners where they support it
 * @param addTestTags whether [nl.ns.nessie.nesTestTag] adds its tags to the semantics tree
 * @param isLight whether the light palette is in use
 */
@Immutable
data class NesOptions(
    val roundedCornersEnabled: Boolean = false,
    val addTestTags: Boolean = false,
    val isLight: Boolean = true,
)

/**
 * Without a provider the defaults apply: square corners, no test tags and the light palette.
 */
val LocalNesOptions = staticCompositionLocalOf { NesOptions() }
