/*
 * Exposes the current design tokens through composable getters that read composition locals, so
 * each value is the one provided nearest to the call site and can only be read during composition.
 */
package nl.ns.nessie.theme

import androidx.compose.runtime.Composable
import nl.ns.nessie.fundamentals.localNesApplied
import nl.ns.nessie.fundamentals.localNesOpacity
import nl.ns.nessie.fundamentals.localNesTokens
import nl.ns.nessie.fundamentals.tokens.NesAppliedTokens
import nl.ns.nessie.fundamentals.tokens.NesColorTokens
import nl.ns.nessie.fundamentals.tokens.NesOpacityTokens
import nl.ns.nessie.typography.NesTypographyTokens
import nl.ns.nessie.typography.localNesTypography

/**
 * Object that contains all possible tokens that need to be consumed so, for example:
 *
 * - [NesTokens.colors]
 * - [NesTokens.typography]
 */
object NesTokens {
    val colors: NesColorTokens
        @Composable
        get() = localNesTokens.current

    /**
     * Applied tokens are built from color and opacity tokens, and a subclass such as
     * NsiAppliedTokens can override single entries; whichever instance the provider supplies is
     * what this returns.
     */
    val applied: NesAppliedTokens
        @Composable
        get() = localNesApplied.current

    val opacity: NesOpacityTokens
        @Composable
        get() = localNesOpacity.current

    val typography: NesTypographyTokens
        @Composable
        get() = localNesTypography.current
}
