/*
 * Declares the three composable colors an app bar reads: background, content and tint, where
 * NesAppBarScope uses tint for its text buttons.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public interface NesTopAppBarColors {

    @Composable
    public fun backgroundColor(): Color

    @Composable
    public fun contentColor(): Color

    @Composable
    public fun tintColor(): Color
}
