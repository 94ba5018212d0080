/*
 * Builds the Compose screen for reporting a disturbance. It shows a title, SMS and WhatsApp
 * contact buttons and explanatory text inside the app's main scaffold, with a top bar that has a
 * back button and the shared bottom navigation bar. ReportDisturbanceScreen receives the view
 * model's State and the interaction callbacks, remembers one ScaffoldState, and passes everything
 * to ReportDisturbanceContent, which fills the scaffold slots with small private composables.
 * Button clicks leave only through ReportDisturbanceInteraction, and no screen state is kept
 * locally. When State holds a messageToast, a snackbar is shown through the shared ScaffoldState
 * and onMessageToastShown is called after it finishes.
 */
package nl.ns.feature.directcontact.reportdisturbance

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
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
import nl.ns.nessie.icons.R as IconR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Bottom navigation callbacks used only by the preview; both are no-ops, so clicks in the preview
 * have no effect.
 */
private val bottomNavigationPreviewInteraction = object : BottomNavigationBarInteraction {
    override fun onActiveBookingMessageClick() {}

    override fun onTabClick(tab: Tab) {}
}

@Composable
@Suppress("LongMethod")
internal fun ReportDisturbanceScreen(
    state: ReportDisturbanceViewModel.State,
    interaction: ReportDisturbanceInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationInteraction: BottomNavigationBarInteraction,
) {
    // The owner can be absent from the composition, so the dispatcher is nullable, and the back
    // button then does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Remembered at this level rather than inside the content so that the effect below and the
    // scaffold's snackbar slot use the same SnackbarHostState.
    val scaffoldState = rememberScaffoldState()

    // Show the toast once and report back that it was shown
    LaunchedEffect(state.messageToast) {
        // The effect restarts whenever messageToast changes. When it changes to null, the effect
        // runs but skips everything, so onMessageToastShown is never reported for an absent
        // message.
        if (state.messageToast != null) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the callback
            // below runs only afterwards. If messageToast changes while the snackbar is visible,
            // this coroutine is cancelled and the callback for the earlier message is skipped.
            scaffoldState.snackbarHostState.showSnackbar(message = "")
            interaction.onMessageToastShown()
        }
    }

    NesTheme {
        ReportDisturbanceContent(
            dispatcher = dispatcher,
            scaffoldState = scaffoldState,
            bottomNavigationBarState = bottomNavigationBarState,
            bottomNavigationInteraction = bottomNavigationInteraction,
            state = state,
            interaction = interaction,
        )
    }
}

/**
 * Design-time preview rendered in day and night themes, using a default State and no-op callbacks.
 */
@PreviewDayNight
@Composable
fun ReportDisturbanceScreenOverview() {
    NesTheme {
        ReportDisturbanceScreen(
            state = ReportDisturbanceViewModel.State(),
            interaction = object : ReportDisturbanceInteraction {
                override fun onMessageToastShown() {}

                override fun onSMSButtonClicked() {}
                override fun onWhatsappButtonClicked() {}
            },
            bottomNavigationBarState = BottomNavigationBarState(),
            bottomNavigationInteraction = bottomNavigationPreviewInteraction,
        )
    }
}

@Composable
private fun ContactButtons(
    interaction: ReportDisturbanceInteraction,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weights split the width left after the 16 dp spacer in a 40/60 ratio. For example, a
        // 360 dp row leaves 344 dp, so the SMS button gets 137.6 dp and the WhatsApp button gets
        // 206.4 dp.
        NesButton(
            modifier = Modifier.weight(0.4f),
            onClick = { interaction.onSMSButtonClicked() },
            text = stringResource(R.string.global_sms),
            type = NesButtonType.secondary,
            icon = IconR.drawable.ic_nes_32x32_chat,
        )
        Spacer(Modifier.width(16.dp))
        NesButton(
            modifier = Modifier.weight(0.6f),
            onClick = { interaction.onWhatsappButtonClicked() },
            text = stringResource(R.string.global_whatsapp),
            type = NesButtonType.primary,
            icon = IconR.drawable.ic_nes_32x32_whatsapp,
        )
    }
}

@Composable
private fun ContactInformation() {
    NesText(
        text = stringResource(R.string.swapp_importance_title),
        style = NesTypography.headingBoldXl,
        color = NesTheme.colors.textHeading,
    )
    Spacer(modifier = Modifier.height(16.dp))
    // Only this description is parsed as HTML into an AnnotatedString, so markup in that resource
    // becomes styled text. The other strings on the screen are shown as plain text.
    NesText(
        text = AnnotatedString.fromHtml(stringResource(R.string.swapp_importance_description)),
        style = NesTypography.textBase,
        color = NesTheme.colors.textBody,
    )
    Spacer(modifier = Modifier.height(32.dp))
    NesText(
        text = stringResource(R.string.swapp_explanation_title),
        style = NesTypography.headingBoldXl,
        color = NesTheme.colors.textHeading,
    )
    Spacer(modifier = Modifier.height(16.dp))
    NesText(
        text = stringResource(R.string.swapp_explanation_description),
        style = NesTypography.textBase,
        color = NesTheme.colors.textBody,
    )
}

@Composable
@Suppress("LongParameterList")
private fun ReportDisturbanceContent(
    dispatcher: OnBackPressedDispatcher?,
    scaffoldState: ScaffoldState,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationInteraction: BottomNavigationBarInteraction,
    state: ReportDisturbanceViewModel.State,
    interaction: ReportDisturbanceInteraction,
) {
    // Only the horizontal safe-drawing insets go to the content, so the body avoids side cutouts
    // without any inset being added above or below it.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
        scaffoldState = scaffoldState,
        topBar = { ReportDisturbanceTopBar(dispatcher) },
        bottomBar = { ReportDisturbanceBottomBar(bottomNavigationBarState, bottomNavigationInteraction) },
        snackbarHost = { snackbarHostState -> MessageSnackbar(state, snackbarHostState) },
        content = { innerPadding -> ReportDisturbanceBody(interaction, innerPadding) },
    )
}

@Composable
private fun ReportDisturbanceTopBar(dispatcher: OnBackPressedDispatcher?) {
    NesTextTopAppBar(
        title = stringResource(R.string.menu_item_swapp),
        showBackButton = true,
        onBackClick = { dispatcher?.onBackPressed() },
    )
}

@Composable
private fun ReportDisturbanceBottomBar(bottomNavigationBarState: BottomNavigationBarState, bottomNavigationInteraction: BottomNavigationBarInteraction) {
    BottomNavigationBar(
        state = bottomNavigationBarState,
        interaction = bottomNavigationInteraction,
    )
}

@Composable
private fun MessageSnackbar(state: ReportDisturbanceViewModel.State, snackbarHostState: SnackbarHostState) {
    // Passes the current message together with the shared host state. The snackbar itself is
    // requested by the LaunchedEffect in ReportDisturbanceScreen.
    NesMessageSnackbarHost(state.messageToast, snackbarHostState)
}

@Composable
private fun ReportDisturbanceBody(
    interaction: ReportDisturbanceInteraction,
    innerPadding: PaddingValues,
) {
    // Modifier order matters. The scaffold's innerPadding is applied before verticalScroll, so it
    // stays fixed around the scrolling area. The 16/24 dp padding comes after it, so that spacing
    // scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(innerPadding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = stringResource(R.string.swapp_title),
            style = NesTypography.headingBold4xl,
            color = NesTheme.colors.textHeading,
        )
        Spacer(modifier = Modifier.height(16.dp))
        NesText(
            text = stringResource(R.string.swapp_subtitle),
            style = NesTypography.textBase,
            color = NesTheme.colors.textBody,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The buttons sit between the subtitle and the explanatory sections, with 24 dp of space
        // above them and 32 dp below.
        ContactButtons(interaction)
        Spacer(modifier = Modifier.height(32.dp))
        ContactInformation()
    }
}
