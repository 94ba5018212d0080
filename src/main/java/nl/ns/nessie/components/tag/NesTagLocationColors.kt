/*
 * Declares a location tag's background, text and border colors, each resolved for a given
 * NesTagLocationState and returned as Compose State.
 */
package nl.ns.nessie.components.tag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface NesTagLocationColors {
    @Composable
    fun backgroundColor(state: NesTagLocationState): State<Color>

    @Composable
    fun textColor(state: NesTagLocationState): State<Color>

    @Composable
    fun borderColor(state: NesTagLocationState): State<Color>
}
