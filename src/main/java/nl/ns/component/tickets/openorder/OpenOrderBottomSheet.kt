/*
 * Shows a bottom sheet about an open order, with a titled header and close icon, a decorative
 * image, a centred description, and a continue button and a forget button. The three callbacks are
 * passed straight through to the header and buttons, and the sheet keeps no state of its own. The
 * layout of the buttons follows the current screen orientation. `Buttons` emits the same pair for
 * both layouts. Two previews render the sheet inside `NesTheme` with empty callbacks.
 */
package nl.ns.component.tickets.openorder

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.ns.component.tickets.R
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.components.sheet.NesBottomSheetHeader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@SuppressLint("DesignSystem")
@Composable
fun OpenOrderBottomSheet(
    onContinueClicked: () -> Unit,
    onForgetOpenOrderClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    // Closing goes through the header's close icon, while the two buttons report continue and forget
    // separately so the caller can decide what happens to the open order.
    NesBottomSheet(
        topBar = {
            NesBottomSheetHeader(
                stringResource(R.string.open_order_bottomsheet_title),
                Modifier.padding(it),
                onIconClick = onCloseClicked
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null `contentDescription` makes screen readers skip the image, so only the
                // title and description text are announced.
                Image(
                    painter = painterResource(id = R.drawable.ticket_hand),
                    contentDescription = null
                )

                NesText(
                    stringResource(R.string.open_order_bottomsheet_description),
                    style = NesTokens.typography.bodyDefault,
                    color = NesTokens.colors.contentTextStrong,
                    textAlign = TextAlign.Center
                )

                // Buttons side by side in landscape, stacked otherwise
                if (isLandscape()) {
                    // `Modifier.weight(1f)` can only be built inside this `RowScope`, so it is
                    // created here and passed down. Both buttons get the same weight and split the
                    // width left after the 8dp gap equally.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) { Buttons(Modifier.weight(1f), onContinueClicked, onForgetOpenOrderClicked) }
                } else {
                    // No modifier is passed here, so each button keeps its own size and is aligned
                    // to the start edge.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) { Buttons(onContinueClicked = onContinueClicked, onForgetOpenOrderClicked = onForgetOpenOrderClicked) }
                }
            }
        }
    )
}

/**
 * Renders the sheet under the accessibility preview settings. The empty callbacks mean taps do
 * nothing in the preview.
 */
@PreviewAccessibility
@Composable
fun OpenOrderBottomSheetAccessibilityPreview() {
    NesTheme {
        OpenOrderBottomSheet(
            onContinueClicked = {},
            onForgetOpenOrderClicked = {},
            onCloseClicked = {}
        )
    }
}

/**
 * Renders the same sheet in the day and night preview variants.
 */
@PreviewDayNight
@Composable
fun OpenOrderBottomSheetPreview() {
    NesTheme {
        OpenOrderBottomSheet(
            onContinueClicked = {},
            onForgetOpenOrderClicked = {},
            onCloseClicked = {}
        )
    }
}

/**
 * Emits two buttons without a container of its own, so the calling `Row` or `Column` decides how
 * they are arranged. The single `modifier` is applied to both buttons, so a weight passed in
 * reaches each of them equally.
 */
@Composable
private fun Buttons(
    modifier: Modifier = Modifier,
    onContinueClicked: () -> Unit,
    onForgetOpenOrderClicked: () -> Unit
) {
    // No type is given, so this button uses the `NesButton` default type. That sets it apart from
    // the tertiary forget action below.
    NesButton(
        stringResource(R.string.open_order_bottomsheet_continue_button),
        modifier,
        onClick = onContinueClicked
    )

    NesButton(
        text = stringResource(R.string.open_order_bottomsheet_forget_button),
        modifier = modifier,
        type = NesButtonType.Tertiary,
        onClick = onForgetOpenOrderClicked
    )
}

/**
 * Reading `LocalConfiguration` inside composition makes the sheet recompose when orientation
 * changes. Any value other than landscape, including portrait or undefined, selects the stacked
 * layout.
 */
@Composable
private fun isLandscape(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
