/*
 * Renders an error screen with a heading, a decorative illustration, an error title and message,
 * and one button whose tap goes to the caller through onButtonClick. Everything sits in one padded
 * column centred horizontally. The texts fill the width, so their own text alignment decides where
 * they sit.
 */
package nl.ns.plugin.cotraveldiscount.giveorreceivediscount

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.cotraveldiscount.R

@SuppressLint("DesignSystem")
@Composable
internal fun EmptyStateContent(
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NesText(
            text = stringResource(id = R.string.co_travel_entry_screen_title),
            style = NesTokens.typography.heading2,
            modifier = Modifier.fillMaxWidth(),
            color = NesTokens.colors.contentTextDefault,
        )
        // ContentScale.Crop scales the drawable to cover its bounds and clips any overflow. With
        // no size modifier the image takes its intrinsic size within the column width.
        Image(
            modifier = Modifier.padding(
                top = 40.dp,
            ),
            painter = painterResource(id = R.drawable.empty_state_illustration),
            contentDescription = null, // decorative image
            contentScale = ContentScale.Crop,
        )
        NesText(
            text = stringResource(id = R.string.co_travel_generic_title_error),
            style = NesTokens.typography.heading2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 44.dp,
                ),
            color = NesTokens.colors.contentTextDefault,
        )
        // No style is passed here, so the message uses NesText's default style, and the stronger
        // content colour sets it apart from the headings.
        NesText(
            text = stringResource(id = R.string.co_travel_generic_message_error),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 24.dp,
                ),
            color = NesTokens.colors.contentTextStrong,
        )
        // The button only wraps its content width, so the column's horizontal centring places it
        // in the middle.
        NesButton(
            text = stringResource(id = R.string.co_travel_generic_error_button),
            modifier = Modifier.padding(
                top = 42.dp,
            ),
            onClick = onButtonClick,
        )
        // This weighted spacer comes after the button and takes any leftover height, which keeps
        // the content pinned to the top when the column gets a bounded height.
        Spacer(Modifier.weight(1f))
    }
}

@Composable
@PreviewDayNight
fun EmptyStateContentPreview() {
    NesTheme {
        // The lambda is empty, so the button does nothing when pressed in the preview.
        EmptyStateContent {}
    }
}
