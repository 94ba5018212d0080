/*
 * Renders the travel assistance contact page: a themed scaffold with a top bar, bottom navigation
 * and a snackbar host around a scrollable column that holds a phone block and a WhatsApp block.
 * All shown data comes from the ViewModel state passed in, and every user action goes out through
 * the interaction callbacks. The screen keeps only scaffold and scroll state of its own. When the
 * state carries a message toast, an effect shows the snackbar and then reports it back through
 * onMessageToastShown.
 */
package nl.ns.android.ui.directcontact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.icons.R as IconsR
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
        // Remembered across recompositions so the effect below and MainScaffold work on the same
        // snackbar host state.
        val scaffoldState = rememberScaffoldState()

        // Keyed on the toast, so the effect restarts whenever messageToast changes and cancels any
        // snackbar still showing for the previous value; with a null toast it does nothing.
        LaunchedEffect(state.messageToast) {
            state.messageToast?.let {
                // showSnackbar suspends until the snackbar is dismissed, so onMessageToastShown
                // runs only after a full display, and it is skipped if a new toast cancels the
                // effect first. The visible content comes from NesMessageSnackbarHost, which is
                // given state.messageToast.
                scaffoldState.snackbarHostState.showSnackbar("")
                interaction.onMessageToastShown()
            }
        }

        // The back icon, the bottom bar and the snackbar host are all wired here, so the screen
        // forwards navigation to its callers rather than handling it itself.
        MainScaffold(
            scaffoldState = scaffoldState,
            topBar = {
                NesTextTopAppBarFullyOpaque(
                    title = stringResource(id = R.string.nsra_chat_page_title),
                    showLeadingIcon = true,
                    onLeadingIconClicked = interaction::onBackClicked
                )
            },
            bottomBar = {
                BottomNavigationBar(
                    state = bottomNavigationBarState,
                    interaction = bottomNavigationInteraction
                )
            },
            snackbarHost = { snackbarHostState ->
                NesMessageSnackbarHost(
                    messageToast = state.messageToast,
                    snackbarHostState = snackbarHostState
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
            ) {
                // The inner column adds content padding inside the scrolling column, so the
                // padding scrolls along with the blocks instead of staying fixed.
                Column(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 24.dp
                    )
                ) {
                    ContactPhoneBlock(state, interaction)

                    Spacer(modifier = Modifier.height(32.dp))

                    ContactWhatsappBlock(interaction)
                }
            }
        }
    }
}

@Composable
private fun ContactPhoneBlock(
    state: TravelAssistanceContactViewModel.State,
    interaction: TravelAssistanceContactScreenInteraction
) {
    // Read during composition because the semantics lambda below is not composable and cannot call
    // stringResource.
    val context = LocalContext.current
    NesText(
        text = stringResource(id = R.string.nsra_chat_title),
        modifier = Modifier.padding(bottom = 16.dp),
        color = NesTheme.colors.textHeading,
        style = NesTypography.headingBold4xl
    )
    NesText(
        text = stringResource(id = R.string.nsra_chat_subtitle),
        modifier = Modifier.padding(bottom = 16.dp),
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase
    )
    // The raw phone number is the visible label, so its format is whatever the state holds, for
    // example "012 - 345 67 89" in the preview.
    NesButton(
        text = state.nsraPhoneNumber,
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Overrides the spoken description with a formatted string that embeds the number,
            // while mergeDescendants stays false.
            contentDescription = context.getString(
                R.string.nsra_chat_telnr,
                state.nsraPhoneNumber
            )
        },
        type = NesButtonType.Primary,
        icon = IconsR.drawable.ic_nes_32x32_phone,
        onClick = interaction::onCallTravelAssistanceClicked
    )
}

@Composable
private fun ContactWhatsappBlock(
    interaction: TravelAssistanceContactScreenInteraction
) {
    NesText(
        text = stringResource(id = R.string.nsra_chat_whatsapp_subtitle),
        modifier = Modifier.padding(bottom = 8.dp),
        color = NesTheme.colors.textHeading,
        style = NesTypography.headingBoldXl
    )
    NesText(
        text = stringResource(id = R.string.nsra_chat_whatsapp_text),
        modifier = Modifier.padding(bottom = 16.dp),
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase
    )
    // With no semantics modifier, the resource label doubles as the accessibility text.
    NesButton(
        text = stringResource(id = R.string.nsra_chat_whatsapp),
        type = NesButtonType.Secondary,
        icon = IconsR.drawable.ic_nes_32x32_whatsapp,
        onClick = interaction::onOpenWhatsappClicked
    )
}

@PreviewDayNight
@Composable
fun TravelAssistanceContactScreenPreview() {
    // No-op callbacks, so taps in the preview change nothing.
    val interaction = object : TravelAssistanceContactScreenInteraction {
        override fun onBackClicked() = Unit
        override fun onMessageToastShown() = Unit
        override fun onCallTravelAssistanceClicked() = Unit
        override fun onOpenWhatsappClicked() = Unit
    }
    // The null toast keeps the launched effect idle, so the preview never shows a snackbar.
    TravelAssistanceContactScreen(
        state = TravelAssistanceContactViewModel.State(nsraPhoneNumber = "012 - 345 67 89", messageToast = null),
        interaction = interaction,
        bottomNavigationBarState = BottomNavigationBarState(),
        bottomNavigationInteraction = bottomNavigationPreviewInteraction
    )
}

/**
 * Shared no-op bottom navigation callbacks, used only by the preview above.
 */
private val bottomNavigationPreviewInteraction = object : BottomNavigationBarInteraction {
    override fun onActiveRideMessageClick() = Unit
    override fun onTabClick(tab: Tab) = Unit
}
