/*
 * Maps a tag location state to one of nine fixed colors for background, border and text, choosing
 * by the state's subclass. Each composable getter wraps the chosen color in rememberUpdatedState,
 * so callers read a State whose value follows the latest state passed on recomposition.
 */
package nl.ns.nessie.components.tag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
internal class DefaultTagLocationColors(
    private val defaultBackground: Color,
    private val changedBackground: Color,
    private val cancelledBackground: Color,
    private val defaultText: Color,
    private val changedText: Color,
    private val cancelledText: Color,
    private val defaultBorder: Color,
    private val changedBorder: Color,
    private val cancelledBorder: Color,
) : NesTagLocationColors {

    @Composable
    override fun backgroundColor(state: NesTagLocationState): State<Color> {
        // Changed matches by type only, so its location string never affects the color; all three
        // sealed subclasses are listed, so no else branch is needed.
        val color = when (state) {
            is NesTagLocationState.Default -> defaultBackground
            is NesTagLocationState.Changed -> changedBackground
            is NesTagLocationState.Cancelled -> cancelledBackground
        }
        // The same State object is kept across recompositions and only its value is swapped when
        // the state changes.
        return rememberUpdatedState(color)
    }

    @Composable
    override fun borderColor(state: NesTagLocationState): State<Color> {
        val color = when (state) {
            is NesTagLocationState.Default -> defaultBorder
            is NesTagLocationState.Changed -> changedBorder
            is NesTagLocationState.Cancelled -> cancelledBorder
        }
        return rememberUpdatedState(color)
    }

    @Composable
    override fun textColor(state: NesTagLocationState): State<Color> {
        val color = when (state) {
            is NesTagLocationState.Default -> defaultText
            is NesTagLocationState.Changed -> changedText
            is NesTagLocationState.Cancelled -> cancelledText
        }
        return rememberUpdatedState(color)
    }
}
