package nl.ns.feature.buytickets.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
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
import nl.ns.feature.buytickets.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * A reusable composable that displays a centered empty state with an illustration, title,
 * message, and an optional button.
 *
 * This component shows an illustration at the top, followed by a title and a message.
 * At the bottom, it can display a button.
 *
 * @param modifier Optional [Modifier] for the root composable, useful for applying
 *                 external layout constraints or decorations.
 * @param title Optional title text. If null, the generic error title resource is used.
 * @param message Optional message text. If null, the generic error message resource is used.
 * @param showButton Whether to show the button at the bottom. Defaults to true.
 * @param onButtonClick Callback invoked when the button is clicked.
 */
@SuppressLint("DesignSystem")
@Composable
fun EmptyStateContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String? = null,
    showButton: Boolean = true,
    onButtonClick: () -> Unit
) {
    // A null title falls back to the generic error title, so the default empty state reads as an
    // error screen. An empty string is passed through as given and shows no title.
    val titleText: String = title ?: stringResource(R.string.generic_error_title)
    val messageText: String = message ?: stringResource(R.string.generic_error_message)

    Column(
        modifier = modifier.padding(
            horizontal = 16.dp,
            vertical = 24.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The illustration is decorative, so it has no content description and is skipped by
        // screen readers. Crop scaling fills its bounds and may trim the edges of the image.
        Image(
            painter = painterResource(R.drawable.empty_state_illustration),
            contentDescription = null,
            modifier = Modifier.padding(top = 40.dp),
            contentScale = ContentScale.Crop
        )

        NesText(
            text = titleText,
            style = NesTokens.typography.heading2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 44.dp),
            color = NesTokens.colors.contentTextDefault
        )

        NesText(
            text = messageText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            color = NesTokens.colors.contentTextStrong
        )

        // The weighted spacer pushes the button to the bottom of the column. It only takes effect
        // when the caller's modifier gives the column a bounded height; otherwise the spacer has
        // no room to grow and the button sits right under the message.
        Spacer(modifier = Modifier.weight(1f))

        // When hidden, no button is composed and onButtonClick is never invoked, but callers must
        // still pass it because it has no default.
        if (showButton) {

            NesButton(
                text = stringResource(R.string.generic_error_button_text),
                modifier = Modifier.padding(top = 40.dp),
                onClick = onButtonClick,
            )
        }
    }
}

/**
 * The preview relies on every default, so it shows the generic error title, message and button.
 */
@Composable
@PreviewDayNight
fun EmptyStateContentPreview() = NesTheme { EmptyStateContent(
    onButtonClick = {}
) }
