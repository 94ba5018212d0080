/*
 * Shows the taxi booking empty or error state: an illustration, a title, a message and one action
 * button, built from an optional screen model that falls back to generic error strings and a retry
 * button when the model is absent. The outer screen hosts that content inside TaxiScreen. It wires
 * the back and close actions to one top bar callback and adds a bottom navigation bar only when
 * both its state and its interaction are given. The preview functions render these variants with
 * test data or with no model.
 */
package nl.ns.plugin.taxi.booking.ui.common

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
import nl.ns.component.bottomnavigation.Tab
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.asHtml
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.domain.model.ButtonAction
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateButton
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen
import nl.ns.plugin.taxi.booking.ui.test.TEST_TAXI_EMPTY_STATE_SCREEN

/**
 * Tags the title text so UI tests can find it.
 */
internal const val TAXI_BOOKING_EMPTY_STATE_TITLE_TEST_TAG = "TAXI_BOOKING_EMPTY_STATE_TITLE_TEST_TAG"

/**
 * Resolves every displayed value before layout, so a null screen, a null message or a null field
 * each falls back on its own rather than leaving part of the layout empty. The button click
 * reports the action and the destination, not the button text.
 */
@SuppressLint("DesignSystem")
@Suppress("LongMethod")
@Composable
fun EmptyStateContent(screen: EmptyStateScreen?, onButtonClick: (ButtonAction, String) -> Unit) {
    // The fallback button is RETRY with an empty destination, so a missing message always produces
    // a retry action whose destination is an empty string.
    val button = screen?.message?.button ?: EmptyStateButton(
        text = stringResource(id = R.string.taxi_generic_error_button_text),
        action = ButtonAction.RETRY,
        destination = ""
    )
    // For RETRY the local string always wins, so a RETRY button from the model with its own text
    // still shows the generic retry label; any other action shows the model's text as given.
    val buttonText = if (button.action == ButtonAction.RETRY) {
        stringResource(id = R.string.taxi_generic_error_button_text)
    } else {
        button.text
    }

    // Title and text fall back independently, so a message with a title but a null text shows that
    // title above the generic error message.
    val title = screen?.message?.title ?: stringResource(id = R.string.taxi_generic_error_title)
    val text = screen?.message?.text ?: stringResource(id = R.string.taxi_generic_error_message)

    Column(
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = 24.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so it has no content description and is skipped by
        // accessibility services.
        Image(
            painter = painterResource(id = R.drawable.empty_state_illustration),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        NesText(
            title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 44.dp)
                .testTag(TAXI_BOOKING_EMPTY_STATE_TITLE_TEST_TAG),
            style = NesTokens.typography.heading2,
            color = NesTokens.colors.contentTextDefault
        )

        // The message is parsed as HTML, so markup in the model text is rendered rather than shown
        // literally.
        NesText(
            text = text.asHtml(),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        )

        // The weighted spacer takes the height left in the column, pushing the button below the
        // text toward the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The callback gets the action and destination of the resolved button, which may be the
        // local fallback and not the model's.
        NesButton(
            text = buttonText,
            onClick = {
                onButtonClick.invoke(button.action, button.destination)
            },
            modifier = Modifier
                .padding(top = 40.dp)
        )
    }
}

@Composable
fun TaxiBookingEmptyStateScreen(
    screen: EmptyStateScreen?,
    appBarTitle: String,
    showBackButton: Boolean = true,
    showCloseButton: Boolean = false,
    interaction: TaxiBookingEmptyStateInteraction,
    bottomNavigationBarState: BottomNavigationBarState? = null,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction? = null
) {
    CompositionLocalProvider(
        LocalContentColor provides NesTokens.colors.contentTextDefault
    ) {
        // No scroll state is passed. Back and close both call the same top bar callback, so the
        // flags decide only which icons appear, and both appear when both flags are true.
        TaxiScreen(
            scrollState = null,
            appBarTitle = appBarTitle,
            onBack = if (showBackButton) interaction.onTopBarActionClicked else null,
            onClose = if (showCloseButton) interaction.onTopBarActionClicked else null,
            content = {
                EmptyStateContent(screen, interaction.onEmptyStateButtonClicked)
            },
            suffix = {
                if (bottomNavigationBarState != null && bottomNavigationBarInteraction != null) {
                    BottomNavigationBar(
                        state = bottomNavigationBarState,
                        interaction = bottomNavigationBarInteraction
                    )
                }
            }
        )
    }
}

/**
 * The first three previews use the same test model and differ only in app bar title and preview
 * annotation.
 */
@Composable
@PreviewDayNight
fun TaxiBookingEmptyStateWithContentFromBackendAndBookingDetailsTitlePreview() {
    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = TEST_TAXI_EMPTY_STATE_SCREEN,
            appBarTitle = "Fake booking details titel",
            interaction = TaxiBookingEmptyStateInteraction()
        )
    }
}

@Composable
@PreviewDayNight
fun TaxiBookingEmptyStateWithRetryButtonTextOverwritePreview() {
    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = TEST_TAXI_EMPTY_STATE_SCREEN,
            appBarTitle = "Ongoing ride",
            interaction = TaxiBookingEmptyStateInteraction()
        )
    }
}

@Composable
@Preview
fun TaxiBookingEmptyStateWithTextContainingHtmlPreview() {
    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = TEST_TAXI_EMPTY_STATE_SCREEN,
            appBarTitle = "Fake booking details titel",
            interaction = TaxiBookingEmptyStateInteraction()
        )
    }
}

/**
 * A null screen shows the full generic error with the retry button.
 */
@Composable
@PreviewDayNight
fun TaxiBookingGenericErrorEmptyStatePreview() {
    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = null,
            appBarTitle = "Boeken / annuleren",
            interaction = TaxiBookingEmptyStateInteraction()
        )
    }
}

@Composable
@PreviewDayNight
fun TaxiBookingGenericErrorEmptyStateWithBottomBarPreview() {
    // Shows the generic error together with the bottom bar, using a no-op tab interaction.
    NesTheme {
        TaxiBookingEmptyStateScreen(
            screen = null,
            appBarTitle = "Boeken / annuleren",
            interaction = TaxiBookingEmptyStateInteraction(),
            bottomNavigationBarState = BottomNavigationBarState(),
            bottomNavigationBarInteraction = object : BottomNavigationBarInteraction {
                override fun onTabClick(tab: Tab) = Unit
                override fun onActiveBookingMessageClick() = Unit
            }
        )
    }
}
