/*
 * Shows the taxi booking empty or error state inside a TaxiScreen. Any part missing from the
 * optional EmptyStateScreen is filled with a localized generic error text and a retry button.
 * TaxiBookingEmptyStateScreen works out the title, body and button, then passes them to the
 * private EmptyStateContent. EmptyStateContent lays out the illustration, heading, HTML body and a
 * button pinned to the bottom. Close clicks and button clicks go straight to the callbacks of
 * TaxiBookingEmptyStateInteraction, and the button click carries its action and destination. The
 * previews render the screen with empty content and with filled content.
 */
package nl.ns.feature.taxi.ui.configurebooking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.feature.taxi.domain.model.ButtonAction
import nl.ns.feature.taxi.domain.model.EmptyStateButton
import nl.ns.feature.taxi.domain.model.EmptyStateMessage
import nl.ns.feature.taxi.domain.model.EmptyStateScreen
import nl.ns.feature.taxi.ui.R
import nl.ns.feature.taxi.ui.common.TaxiScreen
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.typography.asHtml

/**
 * A null screen, or a screen with a null title, message or field, falls back to localized generic
 * error strings. The result is never a blank screen.
 */
@Composable
internal fun TaxiBookingEmptyStateScreen(
    screen: EmptyStateScreen?,
    interaction: TaxiBookingEmptyStateInteraction
) {
    // Sets LocalContentColor for everything inside, so children that set no colour of their own
    // use textDefault.
    CompositionLocalProvider(LocalContentColor provides NesTheme.colors.textDefault) {
        // The screen title falls back to R.string.screen_title when the screen or its title is
        // null.
        TaxiScreen(
            title = screen?.title ?: stringResource(id = R.string.screen_title),
            onCloseButtonClicked = interaction.onCloseButtonClicked,
            content = {
                val button = screen?.message?.button ?: EmptyStateButton(
                    stringResource(id = R.string.generic_error_button_text),
                    ButtonAction.RETRY,
                    ""
                )

                EmptyStateContent(
                    title = screen?.message?.title ?: stringResource(id = R.string.generic_error_title),
                    body = screen?.message?.text ?: stringResource(id = R.string.generic_error_message),
                    // Retry buttons always show the localized retry label
                    button = button.copy(text = if (button.action == ButtonAction.RETRY) stringResource(id = R.string.generic_error_button_text) else button.text),
                    onButtonClick = interaction.onEmptyStateButtonClicked
                )
            }
        )
    }
}

@PreviewDayNight
@Composable
fun TaxiBookingGenericErrorEmptyStatePreview() {
    NesTheme {
        // An EmptyStateScreen built with its default constructor, so whichever fields default to
        // null show the generic error fallbacks.
        TaxiBookingEmptyStateScreen(
            EmptyStateScreen(),
            TaxiBookingEmptyStateInteraction(onCloseButtonClicked = {}, onEmptyStateButtonClicked = { _, _ -> })
        )
    }
}

@PreviewDayNight
@Composable
fun TaxiBookingEmptyStateWithRetryButtonTextOverwritePreview() {
    NesTheme {
        TaxiBookingEmptyStateScreen(
            EmptyStateScreen(),
            TaxiBookingEmptyStateInteraction(onCloseButtonClicked = {}, onEmptyStateButtonClicked = { _, _ -> })
        )
    }
}

/**
 * The backend button here has the RETRY action, so its "Retry" text is replaced by the localized
 * retry string when rendered.
 */
@PreviewDayNight
@Composable
fun TaxiBookingEmptyStateWithContentFromBackendPreview() {
    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = EmptyStateScreen(
                title = "Something went wrong.",
                message = EmptyStateMessage(
                    title = "This is Taxi",
                    text = "This is some long text which we need to show on the screen",
                    button = EmptyStateButton(
                        text = "Retry",
                        action = ButtonAction.RETRY,
                        destination = ""
                    )
                ),
            ),
            interaction = TaxiBookingEmptyStateInteraction(onCloseButtonClicked = {}, onEmptyStateButtonClicked = { _, _ -> })
        )
    }
}

/**
 * Checks that an anchor tag in the message text is rendered through asHtml in the body rather than
 * shown as raw markup.
 */
@Preview
@Composable
fun TaxiBookingEmptyStateWithTextContainingHtmlPreview() {
    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = EmptyStateScreen(
                title = "Something went wrong.",
                message = EmptyStateMessage(
                    title = "This is Taxi",
                    text = "Ons is het niet gelukt om voorkeuren voor de rit te laden. Ga terug en probeer het opnieuw. <a href=\"https://tellmemore\">Vertel op Vondelvisie</a>",
                    button = EmptyStateButton(
                        text = "Retry",
                        action = ButtonAction.RETRY,
                        destination = ""
                    )
                ),
            ),
            interaction = TaxiBookingEmptyStateInteraction(onCloseButtonClicked = {}, onEmptyStateButtonClicked = { _, _ -> })
        )
    }
}

/**
 * Lays out already resolved values and makes no fallback decisions of its own.
 */
@Composable
private fun EmptyStateContent(
    title: String,
    body: String,
    button: EmptyStateButton,
    onButtonClick: (ButtonAction, destination: String) -> Unit
) {
    // fillMaxHeight together with the weighted Spacer below pushes the button to the bottom edge,
    // whatever the length of the body text.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration is decorative, so contentDescription is null and screen readers skip
        // it.
        Image(
            painter = painterResource(
                id = R.drawable.empty_state_illustration,
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        NesText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 44.dp),
            style = NesTypography.headingBold3xl,
            color = NesTheme.colors.textHeading,
        )

        // Only the body is parsed with asHtml, so markup in the title is shown as plain text.
        NesText(
            text = body.asHtml(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            color = NesTheme.colors.messageText
        )

        // Takes up all the leftover height in the Column. Without it, the button would sit
        // directly under the body.
        Spacer(modifier = Modifier.weight(1f))

        // On click, passes the button's action and destination to the caller. For the fallback
        // retry button the destination is an empty string.
        NesButton(
            text = button.text,
            modifier = Modifier.padding(top = 40.dp),
            onClick = { onButtonClick(button.action, button.destination) },
        )
    }
}
