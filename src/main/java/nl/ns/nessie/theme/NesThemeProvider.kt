/*
 * Picks the light or dark set of every Nessie token from one flag and exposes them as composition
 * locals inside a MaterialTheme. Content below reads the tokens through these locals instead of
 * receiving them as arguments.
 */
package nl.ns.nessie.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import nl.ns.nessie.fundamentals.NesColorPalette
import nl.ns.nessie.fundamentals.localNesApplied
import nl.ns.nessie.fundamentals.localNesColors
import nl.ns.nessie.fundamentals.localNesOpacity
import nl.ns.nessie.fundamentals.localNesTokens
import nl.ns.nessie.fundamentals.tokens.coreColorTokensDark
import nl.ns.nessie.fundamentals.tokens.coreColorTokensLight
import nl.ns.nessie.fundamentals.tokens.coreOpacityTokensDark
import nl.ns.nessie.fundamentals.tokens.coreOpacityTokensLight
import nl.ns.nessie.typography.LocalNesTextColor
import nl.ns.nessie.typography.NesTypographyTokens
import nl.ns.nessie.typography.localNesTypography

/**
 * Provides every Nessie token set (colors, applied tokens, opacity, typography, dimensions and
 * options) for the light or the dark theme to [content].
 */
@Composable
fun NesTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The palette is keyed on darkTheme, so it is rebuilt only when the theme flips, not on every
    // recomposition.
    val palette = remember(darkTheme) { NesColorPalette(darkTheme) }
    val colors = if (darkTheme) coreColorTokensDark else coreColorTokensLight
    val opacity = if (darkTheme) coreOpacityTokensDark else coreOpacityTokensLight
    // The applied tokens are derived from the chosen color and opacity sets. Keying on both
    // rebuilds them exactly when the theme switches.
    val applied = remember(colors, opacity) { NsiAppliedTokens(colors, opacity) }
    // Options that an outer LocalNesOptions provider set, such as test tags or rounded corners,
    // are kept. Only isLight is made to match the theme.
    val options = LocalNesOptions.current.copy(isLight = !darkTheme)

    // The Material colors follow the same flag, so plain Material components inside content match
    // the light or dark choice.
    MaterialTheme(
        colors = if (darkTheme) darkColors() else lightColors(),
        shapes = nesShapes,
    ) {
        // LocalNesTextColor gets the default content text color of the chosen set. NesText falls
        // back to it when neither the call nor the style sets a color.
        CompositionLocalProvider(
            localNesColors provides palette,
            localNesTokens provides colors,
            localNesOpacity provides opacity,
            localNesApplied provides applied,
            localNesTypography provides NesTypographyTokens(),
            localDimens provides Dimensions(),
            LocalNesOptions provides options,
            LocalNesTextColor provides colors.contentTextDefault,
            content = content,
        )
    }
}
