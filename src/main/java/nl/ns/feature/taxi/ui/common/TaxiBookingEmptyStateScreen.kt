/*
 * Renders the taxi booking empty state: an illustration, a title, a message and one action button
 * inside the shared TaxiScreen scaffold, with an optional bottom navigation bar.
 * TaxiBookingEmptyStateScreen wires the interaction callbacks into the top bar and passes the
 * screen model to EmptyStateContent, which fills each missing field with localized generic-error
 * text. A button click reports the button's action and destination back through the interaction.
 * The preview functions render the generic fallback, content supplied by the model, the retry-text
 * override and HTML message text.
 */
package nl.ns.feature.taxi.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.feature.taxi.domain.model.ButtonAction
import nl.ns.feature.taxi.domain.model.EmptyStateButton
import nl.ns.feature.taxi.domain.model.EmptyStateMessage
import nl.ns.feature.taxi.domain.model.EmptyStateScreen
import nl.ns.feature.taxi.ui.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.typography.asHtml

/**
 * Attached to the title text so UI tests can find the title by this tag.
 */
const val TAXI_BOOKING_EMPTY_STATE_TITLE_TEST_TAG = "TAXI_BOOKING_EMPTY_STATE_TITLE_TEST_TAG"

/**
 * A null screen, or a screen without a message, falls back to the generic error content. The
 * bottom bar is drawn only when both navBarState and navBarInteraction are supplied.
 */
@Composable
fun TaxiBookingEmptyStateScreen(
    screen: EmptyStateScreen?,
    appBarTitle: String,
    showTopBarAction: Boolean = true,
    showSecondTopBarAction: Boolean = false,
    interaction: TaxiBookingEmptyStateInteraction,
    navBarState: BottomNavigationBarState? = null,
    navBarInteraction: BottomNavigationBarInteraction? = null
) {
    // Sets the default content color for every descendant that reads LocalContentColor and sets no
    // color of its own.
    CompositionLocalProvider(
        LocalContentColor provides NesTokens.colors.contentTextDefault
    ) {
        TaxiScreen(
            appBarTitle = appBarTitle,
            onTopBarActionClicked = if (showTopBarAction) {
                interaction.onTopBarActionClicked
            } else {
                null
            },
            onSecondTopBarActionClicked = if (showSecondTopBarAction) {
                interaction.onTopBarActionClicked
            } else {
                null
            },
            content = {
                EmptyStateContent(
                    screen = screen,
                    onButtonClick = interaction.onEmptyStateButtonClicked
                )
            },
            bottomNavBar = {
                if (navBarState != null && navBarInteraction != null) {
                    BottomNavigationBar(
                        state = navBarState,
                        interaction = navBarInteraction
                    )
                }
            }
        )
    }
}

/**
 * Suppresses the lint check with id "DesignSystem" for this function. Each of the title, message
 * and button falls back on its own, so a model with only a title still shows the generic message
 * and a retry button.
 */
@SuppressLint("DesignSystem")
@Composable
fun EmptyStateContent(
    screen: EmptyStateScreen?,
    onButtonClick: (ButtonAction, String) -> Unit
) {
    // The fallback is a RETRY button with an empty destination. The click handler therefore
    // receives (RETRY, "") when the model has no button.
    val button = screen?.message?.button ?: EmptyStateButton(
        text = stringResource(id = R.string.taxi_generic_error_button_text),
        action = ButtonAction.RETRY,
        destination = ""
    )

    // A RETRY button always shows the localized retry text and ignores the model's text. For
    // example, "This is an overwritten retry button text" is never displayed. Any other action,
    // such as APP_LINK, shows the model's text.
    val buttonText = if (button.action == ButtonAction.RETRY) {
        stringResource(id = R.string.taxi_generic_error_button_text)
    } else {
        button.text
    }

    // The elvis operator also covers a null screen or message, not only a null field.
    val title = screen?.message?.title ?: stringResource(id = R.string.taxi_generic_error_title)
    val message = screen?.message?.text ?: stringResource(id = R.string.taxi_generic_error_message)

    Column(
        modifier = Modifier
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.empty_state_illustration),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        NesText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 44.dp)
                .testTag(TAXI_BOOKING_EMPTY_STATE_TITLE_TEST_TAG),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.headingBold3xl
        )

        // The message is parsed as HTML, so markup such as <b>bold part</b> renders as bold text
        // instead of literal tags.
        NesText(
            text = message.asHtml(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            color = NesTokens.colors.contentTextStrong
        )

        // Take the rest of the space
        Spacer(Modifier.weight(1f))

        // The button sits below a weighted spacer, so extra vertical space in the column goes
        // between the message and the button.
        NesButton(
            text = buttonText,
            modifier = Modifier.padding(top = 40.dp),
            onClick = remember(button, onButtonClick) {
                {
                    onButtonClick.invoke(button.action, button.destination)
                }
            }
        )
    }
}

/**
 * A null screen shows the generic title, message and retry button, with no bottom bar because both
 * navigation arguments keep their null defaults.
 */
@Composable
@PreviewDayNight
fun TaxiBookingGenericErrorEmptyStatePreview() {
    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = null,
            appBarTitle = "Error",
            interaction = TaxiBookingEmptyStateInteraction(
                onEmptyStateButtonClicked = { _, _ -> },
                onTopBarActionClicked = {}
            )
        )
    }
}

/**
 * Both navigation arguments are given here, so the bottom bar is drawn. Its item click does
 * nothing.
 */
@Composable
@PreviewDayNight
fun TaxiBookingGenericErrorEmptyStateWithBottomBarPreview() {
    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = null,
            appBarTitle = "Error",
            interaction = TaxiBookingEmptyStateInteraction(
                onEmptyStateButtonClicked = { _, _ -> },
                onTopBarActionClicked = {}
            ),
            navBarState = BottomNavigationBarState(),
            navBarInteraction = object : BottomNavigationBarInteraction {
                // Empty override: item clicks are ignored in the preview.
                override fun onItemClick(item: nl.ns.component.bottomnavigation.models.BottomNavigationItem) {
                }
            }
        )
    }
}

@Composable
@PreviewDayNight
fun TaxiBookingEmptyStateWithContentFromBackendAndBookingDetailsTitlePreview() {
    // Uses APP_LINK, so the button shows the model's text. The screenTitle and showTopBarActions
    // fields are not read by the composables in this file. The app bar title and top bar
    // visibility come from separate parameters.
    val screen = EmptyStateScreen(
        message = EmptyStateMessage(
            title = "This is a test title",
            text = "This is a test message",
            button = EmptyStateButton(
                text = "Contact Information",
                destination = "exampleapp://v2/profile/edit-contact-information",
                action = ButtonAction.APP_LINK
            )
        ),
        screenTitle = "This is a test title",
        showTopBarActions = true
    )

    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = screen,
            appBarTitle = "Error",
            interaction = TaxiBookingEmptyStateInteraction(
                onEmptyStateButtonClicked = { _, _ -> },
                onTopBarActionClicked = {}
            )
        )
    }
}

@Composable
@PreviewDayNight
fun TaxiBookingEmptyStateWithRetryButtonTextOverwritePreview() {
    // Uses RETRY with custom text to show that the localized retry text takes precedence. With
    // showTopBarAction = false, null is passed as the top bar handler.
    val screen = EmptyStateScreen(
        message = EmptyStateMessage(
            title = "This is a test title",
            text = "This is a test message",
            button = EmptyStateButton(
                text = "This is an overwritten retry button text",
                destination = "",
                action = ButtonAction.RETRY
            )
        ),
        screenTitle = "",
        showTopBarActions = false
    )

    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = screen,
            appBarTitle = "Error",
            showTopBarAction = false,
            interaction = TaxiBookingEmptyStateInteraction(
                onEmptyStateButtonClicked = { _, _ -> },
                onTopBarActionClicked = {}
            )
        )
    }
}

@Composable
@Preview
fun TaxiBookingEmptyStateWithTextContainingHtmlPreview() {
    val screen = EmptyStateScreen(
        message = EmptyStateMessage(
            title = "This is a test title",
            text = "This is a test message with a <b>bold part</b>.",
            button = EmptyStateButton(
                text = "This is an overwritten retry button text",
                destination = "",
                action = ButtonAction.RETRY
            )
        ),
        screenTitle = "",
        showTopBarActions = false
    )

    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = screen,
            appBarTitle = "Error",
            showTopBarAction = false,
            interaction = TaxiBookingEmptyStateInteraction(
                onEmptyStateButtonClicked = { _, _ -> },
                onTopBarActionClicked = {}
            )
        )
    }
}
