/*
 * Adds a brand text colour that follows the system theme.
 */
package nl.ns.framework.nessiex.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.fundamentals.NesColorTokens

/**
 * The getter must be composable because it reads the system dark-theme setting: yellow when dark,
 * blue otherwise.
 */
@get:Composable
val NesColorTokens.textOnBrand: Color
    get() = when (isSystemInDarkTheme()) {
        true -> NesColor.yellow
        else -> NesColor.blue
    }
