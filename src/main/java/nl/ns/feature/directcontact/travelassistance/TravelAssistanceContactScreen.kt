/*
 * Renders the travel assistance contact screen: a scaffold with a back-button top bar, bottom
 * navigation and a scrollable body offering a phone call button and a WhatsApp button. The screen
 * keeps no data of its own beyond the scaffold and scroll state. It reads the phone number and any
 * pending toast from the view model's State and sends every user action out through the
 * interaction callbacks. When State carries a toast, an effect shows a snackbar and then reports
 * back through onMessageToastShown. The preview drives the same composable with no-op callbacks
 * and sample state.
 */
package nl.ns.feature.directcontact.travelassistance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TravelAssistanceContactScreen(
    state: TravelAssistanceContactViewModel.State,
    interaction: TravelAssistanceContactScreenInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationInteraction: BottomNavigationBarInteraction
) {
    NesTheme {
        // Remembered so the snackbar host state survives recomposition; the effect below and
        // MainScaffold must share this one instance for the shown snackbar to appear in the
        // scaffold's host.
        val scaffoldState = rememberScaffoldState()

        // Keyed on messageToast, so the effect restarts whenever the toast value changes; a new
        // toast cancels a still-pending showSnackbar for the previous one, and a null toast does
        // nothing.
        LaunchedEffect(state.messageToast) {
            if (state.messageToast != null) {
                // showSnackbar suspends until the snackbar is dismissed, so the shown callback
                // fires only afterwards; if the effect is cancelled first, because the key changed
                // or the screen left composition, onMessageToastShown is never called for that
                // toast.
                scaffoldState.snackbarHostState.showSnackbar("")
                interaction.onMessageToastShown()
            }
        }

        // The snackbar host lambda receives the host state from scaffoldState and renders
        // state.messageToast, so the snackbar's content comes from the state and not from the call
        // in the effect. Only the horizontal safe-drawing insets are handed to the content.
        MainScaffold(
            topBar = {
                NesTextTopAppBar(
                    title = stringResource(R.string.nsra_chat_page_title),
                    showBackButton = true,
                    onBackClick = { interaction.onBackClicked() }
                )
            },
            bottomBar = {
                BottomNavigationBar(
                    state = bottomNavigationBarState,
                    interaction = bottomNavigationInteraction
                )
            },
            scaffoldState = scaffoldState,
            snackbarHost = { messageSnackbarHostState ->
                NesMessageSnackbarHost(
                    messageToast = state.messageToast,
                    snackbarHostState = messageSnackbarHostState
                )
            },
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
        ) {
            // Scaffold padding is applied before verticalScroll, so the padding sits outside the
            // scrolling viewport and the content scrolls between the bars instead of under them.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(it)
                    .verticalScroll(rememberScrollState())
            ) {
                Column(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 24.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The phone block comes first and the WhatsApp block second, separated by a
                    // fixed 32 dp gap.
                    ContactPhoneBlock(state, interaction)

                    Spacer(
                        Modifier.height(32.dp)
                    )

                    ContactWhatsappBlock(interaction)
                }

            }
        }
    }
}

@PreviewDayNight
@Composable
fun TravelAssistanceContactScreenPreview() {
    TravelAssistanceContactScreen(
        interaction = object : TravelAssistanceContactScreenInteraction {
            override fun onBackClicked() {}
            override fun onCallTravelAssistanceClicked() {}
            override fun onMessageToastShown() {}
            override fun onOpenWhatsappClicked() {}
        },
        state = TravelAssistanceContactViewModel.State(
            nsraPhoneNumber = "030 - 235 88 23",
            messageToast = null
        ),
        bottomNavigationBarState = BottomNavigationBarState(),
        bottomNavigationInteraction = bottomNavigationPreviewInteraction
    )
}

@Composable
private fun ContactPhoneBlock(
    state: TravelAssistanceContactViewModel.State,
    interaction: TravelAssistanceContactScreenInteraction
) {
    NesText(
        text = stringResource(R.string.nsra_chat_title),
        style = NesTypography.headingBold4xl,
        color = NesTheme.colors.textHeading,
        modifier = Modifier.padding(
            bottom = 16.dp
        )
    )

    NesText(
        stringResource(R.string.nsra_chat_subtitle),
        style = NesTypography.textBase,
        color = NesTheme.colors.textBody,
        modifier = Modifier.padding(
            bottom = 24.dp
        )
    )

    // Captured during composition because the semantics lambda below is not composable, so
    // stringResource cannot be used inside it.
    val context = LocalContext.current

    NesButton(
        text = state.nsraPhoneNumber,
        onClick = {
            interaction.onCallTravelAssistanceClicked()
        },
        modifier = Modifier.semantics {
            // Screen readers get a label formatted from the nsra_chat_telnr resource with the
            // number as its argument instead of only the bare digits shown on the button, for
            // example "030 - 235 88 23" in the preview.
            contentDescription = context.getString(
                R.string.nsra_chat_telnr,
                state.nsraPhoneNumber
            )
        },
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_phone,
        type = NesButtonType.Primary
    )
}

@Composable
private fun ContactWhatsappBlock(
    interaction: TravelAssistanceContactScreenInteraction
) {
    NesText(
        text = stringResource(R.string.nsra_chat_whatsapp_subtitle),
        style = NesTypography.headingBoldXl,
        color = NesTheme.colors.textHeading,
        modifier = Modifier.padding(
            bottom = 8.dp
        )
    )

    NesText(
        text = stringResource(R.string.nsra_chat_whatsapp_text),
        style = NesTypography.textBase,
        color = NesTheme.colors.textBody,
        modifier = Modifier.padding(
            bottom = 16.dp
        )
    )

    // Secondary type, so the call button above stays the primary action on the screen.
    NesButton(
        text = stringResource(R.string.nsra_chat_whatsapp),
        onClick = {
            interaction.onOpenWhatsappClicked()
        },
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_whatsapp,
        type = NesButtonType.Secondary
    )
}

/**
 * No-op bottom navigation callbacks, used only so the preview can build the bottom bar.
 */
private val bottomNavigationPreviewInteraction =
    object : BottomNavigationBarInteraction {
        override fun onTabClick(tab: Tab) {}
        override fun onActiveBookingMessageClick() {}
    }
