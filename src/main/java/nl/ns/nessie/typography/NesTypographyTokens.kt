package nl.ns.nessie.typography

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local, so changing the provided tokens recomposes the whole subtree below the provider.
 */
val localNesTypography: ProvidableCompositionLocal<NesTypographyTokens> =
    staticCompositionLocalOf { defaultNesTypographyTokens() }

/**
 * Reading the tokens outside a provider fails at once instead of falling back to defaults.
 */
private fun defaultNesTypographyTokens(): NesTypographyTokens {
    error("No NesTypographyTokens provided")
}
