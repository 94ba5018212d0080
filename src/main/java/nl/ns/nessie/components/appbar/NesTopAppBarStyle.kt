/*
 * Wraps an Int so that each top app bar style is its own typed constant, and only the three
 * companion constants can be created. Both the colors getter and toString switch on that Int to
 * give each style a color set and a name, and any other value falls back to default colors and
 * "Invalid".
 */
package nl.ns.nessie.components.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlin.jvm.JvmInline
import nl.ns.nessie.theme.NesTokens

/**
 * Contains the style properties for the [NesTopAppBar]
 */
@JvmInline
value class NesTopAppBarStyle private constructor(private val value: Int) {

    /**
     * The getter is composable, so it can only be read from composable code.
     */
    val colors: NesTopAppBarColors
        @Composable
        get() = when (value) {
            Default.value -> NesTopAppBarDefaults.appBarColors(
                containerColor = NesTokens.colors.brandPrimaryAlt,
                headlineContentColor = NesTokens.colors.contentTextDefault,
                actionContentColor = NesTokens.colors.brandSecondaryDefault,
            )
            Modal.value -> NesTopAppBarDefaults.appBarColors(
                containerColor = NesTokens.colors.contentBackgroundDefault,
                headlineContentColor = NesTokens.colors.contentTextDefault,
                actionContentColor = NesTokens.colors.brandTertiaryDefault,
            )
            // All three styles share contentTextDefault for the headline. Modal and Transparent
            // differ only in the container color.
            Transparent.value -> NesTopAppBarDefaults.appBarColors(
                containerColor = Color.Transparent,
                headlineContentColor = NesTokens.colors.contentTextDefault,
                actionContentColor = NesTokens.colors.brandTertiaryDefault,
            )
            else -> NesTopAppBarDefaults.appBarColors()
        }

    override fun toString(): String {
        return when (value) {
            Default.value -> "Default"
            Modal.value -> "Modal"
            Transparent.value -> "Transparent"
            else -> "Invalid"
        }
    }

    /**
     * The values 1, 2 and 3 must stay distinct, because a duplicate would always match the first
     * matching branch.
     */
    companion object {
        /**
         * Default style with filled background
         */
        val Default: NesTopAppBarStyle = NesTopAppBarStyle(1)

        /**
         * Modal style
         */
        val Modal: NesTopAppBarStyle = NesTopAppBarStyle(2)

        /**
         * Style with a transparent background
         */
        val Transparent: NesTopAppBarStyle = NesTopAppBarStyle(3)
    }
}
