/*
 * Holds three composable lambdas that show NesLinkButton variants: a plain one with secondary text
 * and a clock icon, and two shown held in the pressed state on the default content background, one
 * of Base type and one of Sm type with a long label. Both pressed lambdas follow one pattern: a
 * remembered interaction source, a one-time effect that emits a press into it, and a button that
 * is given that same source.
 */
package nl.ns.nessie.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens

object ComposableSingletonsNesLinkButtonKt {
    internal val `lambda-1`: @Composable () -> Unit = {
        NesLinkButton(
            text = "NesLink",
            secondaryText = "(size, type)",
            icon = R.drawable.ic_nes_cropped_clock,
            onClick = { },
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        val interactionSource = remember {
            // Remembered so the same source, and the press emitted into it, is kept across
            // recompositions instead of being replaced by a fresh source.
            MutableInteractionSource()
        }
        val coroutineScope = rememberCoroutineScope()
        // Shows the button in its pressed state
        LaunchedEffect(key1 = Unit, block = {
            coroutineScope.launch {
                // The press is emitted and never followed by a release, so the button stays
                // pressed; Offset.Zero places the press at the top-left corner.
                interactionSource.emit(interaction = PressInteraction.Press(pressPosition = Offset.Zero))
            }
        })
        Box(
            propagateMinConstraints = false,
            modifier = Modifier.background(color = NesTokens.colors.contentBackgroundDefault).padding(all = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) { //this: BoxScope
            // Passing the same interactionSource is what lets the emitted press reach this button
            // and show it as pressed.
            NesLinkButton(
                text = "Label",
                type = NesLinkButtonType.Base,
                secondaryText = "(128kb, pdf)",
                icon = R.drawable.ic_nes_cropped_file_pdf,
                onClick = { },
                interactionSource = interactionSource,
            )
        }
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        val interactionSource = remember {
            MutableInteractionSource()
        }
        val coroutineScope = rememberCoroutineScope()
        // Shows the button in its pressed state
        LaunchedEffect(key1 = Unit, block = {
            coroutineScope.launch {
                interactionSource.emit(interaction = PressInteraction.Press(pressPosition = Offset.Zero))
            }
        })
        Box(
            propagateMinConstraints = false,
            modifier = Modifier.background(color = NesTokens.colors.contentBackgroundDefault).padding(all = 16.dp),
            contentAlignment = Alignment.TopStart
        ) { //this: BoxScope
            // Same pressed setup as the previous lambda, but with the Sm type and a long label.
            NesLinkButton(
                text = "Algemene voorwaarden Stadsbussen of iets dergelijks",
                type = NesLinkButtonType.Sm,
                secondaryText = "(size, type)",
                icon = R.drawable.ic_nes_cropped_file_pdf,
                onClick = { },
                interactionSource = interactionSource,
            )
        }
    }
}
