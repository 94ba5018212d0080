/*
 * Holds three fixed colors and returns each one unchanged from its composable getter, so the top
 * app bar's colors do not depend on any state.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Default implementation of [NesTopAppBarColors].
 */
internal class DefaultTopAppBarColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val tintColor: Color
) : NesTopAppBarColors {
    @Composable
    override fun backgroundColor(): Color {
        return backgroundColor
    }

    @Composable
    override fun contentColor(): Color {
        return contentColor
    }

    @Composable
    override fun tintColor(): Color {
        return tintColor
    }
}
