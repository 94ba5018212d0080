/*
 * Builds the Compose screen for reporting a disturbance by SMS or WhatsApp: a top app bar, a
 * bottom navigation bar and a scrollable column of headings, explanatory text and two contact
 * buttons. The caller passes in the view-model state and the interaction callbacks. Button taps go
 * straight to the interaction. The state's message toast drives a snackbar through the scaffold
 * state. Once the snackbar closes, the screen reports back through the interaction. A preview
 * renders the screen with a default state and callbacks that do nothing.
 */
package nl.ns.android.ui.directcontact

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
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
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.typography.asHtml

/**
 * No-op navigation callbacks. Because this is private, it is reachable only from this file, where
 * the preview uses it.
 */
private val bottomNavigationPreviewInteraction = object : BottomNavigationBarInteraction {
    override fun onActiveRideMessageClick() {}

    override fun onTabClick(tab: Tab) {}
}

@Composable
private fun ContactButtons(interaction: ReportDisturbanceInteraction) {
    // With the 16dp spacer taken out first, the weights split the remaining width 40/60. On a
    // 360dp row that leaves 344dp, giving 137.6dp for SMS and 206.4dp for WhatsApp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        NesButton(
            text = stringResource(id = R.string.global_sms),
            modifier = Modifier.weight(0.4f),
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chat,
            type = NesButtonType.Secondary,
            onClick = { interaction.onSMSButtonClicked() }
        )
        Spacer(modifier = Modifier.width(16.dp))
        // WhatsApp is styled as the primary action and gets the wider share, while SMS stays
        // secondary.
        NesButton(
            text = stringResource(id = R.string.global_whatsapp),
            modifier = Modifier
                .weight(0.6f),
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_whatsapp,
            type = NesButtonType.Primary,
            onClick = { interaction.onWhatsappButtonClicked() }
        )
    }
}

@Composable
private fun ContactInformation() {
    // Two heading and body pairs, each with 16dp between heading and body and 32dp between the
    // pairs. Only the first body string is passed through asHtml.
    NesText(
        text = stringResource(id = R.string.swapp_importance_title),
        textStyle = NesTypography.headingBoldXl,
        color = NesTheme.colors.textHeading
    )
    Spacer(modifier = Modifier.height(16.dp))
    NesText(
        text = stringResource(id = R.string.swapp_importance_description).asHtml(),
        textStyle = NesTypography.textBase,
        color = NesTheme.colors.textBody
    )
    Spacer(modifier = Modifier.height(32.dp))
    NesText(
        text = stringResource(id = R.string.swapp_explanation_title),
        textStyle = NesTypography.headingBoldXl,
        color = NesTheme.colors.textHeading
    )
    Spacer(modifier = Modifier.height(16.dp))
    NesText(
        text = stringResource(id = R.string.swapp_explanation_description),
        textStyle = NesTypography.textBase,
        color = NesTheme.colors.textBody
    )
}

@Composable
fun ReportDisturbanceScreen(
    state: ReportDisturbanceViewModel.State,
    interaction: ReportDisturbanceInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationInteraction: BottomNavigationBarInteraction
) {
    // The owner can be null, for example when no activity provides it. The back action is then
    // null-safe and does nothing.
    val localBackPress = LocalOnBackPressedDispatcherOwner.current
    val onBackPressed = localBackPress?.onBackPressedDispatcher
    // Remembered across recompositions, so the snackbar host state that the effect uses is the
    // same one the scaffold shows.
    val scaffoldState = rememberScaffoldState()
    // Shows the pending message toast and reports it as shown afterwards
    LaunchedEffect(state.messageToast) {
        // The effect is keyed on the toast. If the toast changes while a snackbar is up, the
        // running coroutine is cancelled and restarted, and the earlier toast is never reported as
        // shown.
        if (state.messageToast != null) {
            // showSnackbar suspends until the snackbar is dismissed, so the next call runs only
            // after it has left the screen.
            scaffoldState.snackbarHostState.showSnackbar("")
            interaction.onMessageToastShown()
        }
    }
    NesTheme {
        // The app bar and the navigation bar are sticky slots, so they stay in place while the
        // body column scrolls.
        MainScaffold(
            stickyContent = {
                NesTextTopAppBarFullyOpaque(
                    title = stringResource(id = R.string.menu_item_swapp),
                    isToolbarEnabled = true,
                    onBackClicked = { onBackPressed?.onBackPressed() }
                )
            },
            stickyContentBelow = {
                BottomNavigationBar(
                    bottomNavigationBarState,
                    navigationInteraction = bottomNavigationInteraction
                )
            },
            snackbar = { messageHostState ->
                NesMessageSnackbarHost(state.messageToast, messageHostState)
            },
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The order of the Column modifiers matters. The scaffold padding is applied
                // before verticalScroll, which keeps the scroll area clear of the bars. The 16dp
                // and 24dp padding comes after it, so that spacing scrolls with the content.
                NesText(
                    text = stringResource(id = R.string.swapp_title),
                    textStyle = NesTypography.headingBold4xl,
                    color = NesTheme.colors.textHeading
                )
                Spacer(modifier = Modifier.height(16.dp))
                NesText(
                    text = stringResource(id = R.string.swapp_subtitle),
                    textStyle = NesTypography.textBase,
                    color = NesTheme.colors.textBody
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Both buttons receive the same interaction the screen was given, so taps reach
                // the caller unchanged.
                ContactButtons(interaction)
                Spacer(modifier = Modifier.height(32.dp))
                ContactInformation()
            }
        }
    }
}

@PreviewDayNight
@Composable
fun ReportDisturbanceScreenOverview() {
    NesTheme {
        // Uses the State defaults and no-op callbacks, so the preview renders without a view model
        // or navigation.
        ReportDisturbanceScreen(
            state = ReportDisturbanceViewModel.State(),
            interaction = object : ReportDisturbanceInteraction {
                override fun onSMSButtonClicked() {}

                override fun onWhatsappButtonClicked() {}

                override fun onMessageToastShown() {}
            },
            bottomNavigationBarState = BottomNavigationBarState(),
            bottomNavigationInteraction = bottomNavigationPreviewInteraction
        )
    }
}
