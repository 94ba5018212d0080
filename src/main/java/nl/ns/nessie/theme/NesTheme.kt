package nl.ns.nessie.theme

import androidx.compose.runtime.Composable
import nl.ns.nessie.fundamentals.NesColorTokens
import nl.ns.nessie.fundamentals.localNesColors

/**
 * Object that contains all possible tokens that need to be consumed so, for example:
 *
 * - [NesTheme.colors]
 * - [NesTheme.dimens]
 */
object NesTheme {
    /**
     * Both accessors read a composition local, so they can only be called from composable code and
     * return whatever value the nearest provider has supplied.
     */
    @Deprecated(
        message = "Color tokens have been deprecated, use NesTokens.colors instead.",
        replaceWith = ReplaceWith("NesTokens.colors", "nl.ns.nessie.theme.NesTokens"),
    )
    val colors: NesColorTokens
        @Composable
        get() = localNesColors.current

    /**
     * Dimensions are not deprecated and stay available only through this object.
     */
    val dimens: Dimensions
        @Composable
        get() = localDimens.current
}
