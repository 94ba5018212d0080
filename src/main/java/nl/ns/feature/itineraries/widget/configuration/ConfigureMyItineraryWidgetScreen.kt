/*
 * Builds the configuration screen for the itinerary widget from a view-model state and forwards
 * every user action to the interaction callbacks. The state supplies the origin, the destination
 * and an optional message toast. The composable keeps only a remembered scaffold state, whose
 * snackbar host is shared between the toast effect and the snackbar slot. A toast shows a snackbar
 * and is then reported back through onMessageToastShown. A preview renders the screen with an
 * empty state and no-op callbacks.
 */
package nl.ns.feature.itineraries.widget.configuration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesFromTo
import nl.ns.nessie.components.form.NesFromToLocation
import nl.ns.nessie.components.sheet.NesStickyFooter
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.framework.localization.content.legacy.R as LegacyR

/**
 * Stateless screen: it reads only the passed state and reports back, back, save, cancel,
 * choose-origin, choose-destination and swap actions through interaction without changing anything
 * itself.
 */
@Composable
internal fun ConfigureMyItineraryWidgetScreen(
    interaction: ConfigureMyItineraryWidgetScreenInteraction,
    state: ConfigureMyItineraryWidgetViewModel.State
) {
    // Remembered across recompositions so the snackbarHostState used by the effect below is the
    // same one handed to the snackbarHost slot.
    val scaffoldState = rememberScaffoldState()

    val messageToast = state.messageToast
    // Keyed on the toast value, so a new toast cancels any effect still running and starts a fresh
    // one, while recompositions with an unchanged toast do not show it again.
    LaunchedEffect(messageToast) {
        if (state.messageToast != null) {
            // The text is empty; the host in the snackbarHost slot receives state.messageToast
            // itself. showSnackbar suspends until the snackbar goes away, so the callback below
            // runs only afterwards, and not at all if the effect is cancelled first.
            scaffoldState.snackbarHostState.showSnackbar("")
            interaction.onMessageToastShown()
        }
    }

    NesTheme {
        MainScaffold(
            scaffoldState = scaffoldState,
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal),
            topBar = {
                NesTextTopAppBar(
                    title = stringResource(id = LegacyR.string.widget_mijn_traject_config_header),
                    showBackButton = true,
                    onBackClick = remember(interaction) { { interaction.onBackClick() } }
                )
            },
            bottomBar = {
                NesStickyFooter {
                    // Pads the footer by the horizontal and bottom safe-drawing insets so the
                    // buttons stay clear of system bars.
                    Column(
                        modifier = Modifier.windowInsetsPadding(
                            WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                        )
                    ) {
                        NesDivider(type = NesDividerType.Default, modifier = Modifier.fillMaxWidth())

                        NesButton(
                            text = stringResource(id = R.string.global_save),
                            modifier = Modifier.padding(start = NesTheme.dimens.spacing4, top = NesTheme.dimens.spacing4, end = NesTheme.dimens.spacing4),
                            type = NesButtonType.Primary,
                            onClick = { interaction.onSaveClick() }
                        )
                        // Takes a smaller top gap than the save button above it and a larger
                        // bottom gap that closes off the footer.
                        NesButton(
                            text = stringResource(id = R.string.global_cancel),
                            modifier = Modifier.padding(start = NesTheme.dimens.spacing4, top = NesTheme.dimens.spacing2, end = NesTheme.dimens.spacing4, bottom = NesTheme.dimens.spacing6),
                            type = NesButtonType.Secondary,
                            onClick = { interaction.onCancelClick() }
                        )
                    }
                }
            },
            snackbarHost = { snackbarHostState ->
                NesMessageSnackbarHost(
                    messageToast = state.messageToast,
                    snackbarHostState = snackbarHostState,
                    modifier = Modifier.padding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom).asPaddingValues())
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(start = NesTheme.dimens.spacing4, top = NesTheme.dimens.spacing6, end = NesTheme.dimens.spacing4)
                    .padding(paddingValues)
            ) {
                // Heading above the picker, styled with the heading2 token.
                NesText(
                    text = stringResource(LegacyR.string.widget_mijn_traject_nieuw),
                    style = NesTokens.typography.heading2
                )

                // Origin and destination are nullable, so an unset location passes null to the
                // picker. The swap callback ignores the two values the picker supplies and only
                // signals the interaction, leaving the state to perform the exchange.
                NesFromTo(
                    from = state.origin?.name,
                    to = state.destination?.name,
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing2),
                    onLocationSelected = { location: NesFromToLocation ->
                        if (location == NesFromToLocation.From) {
                            // The From and To checks are separate ifs, so a location matching
                            // neither triggers no callback.
                            interaction.onChooseOriginClick()
                        }
                        if (location == NesFromToLocation.To) {
                            interaction.onChooseDestinationClick()
                        }
                    },
                    onSwap = { _, _ ->
                        interaction.onSwapOriginWithDestinationClick()
                    },
                )
            }

        }
    }
}

/**
 * Preview with State(null, null), so both picker fields are empty and no toast is shown.
 */
@PreviewDayNight
@Composable
fun ConfigureMyItineraryWidgetScreenPreview() {
    ConfigureMyItineraryWidgetScreen(
        object : ConfigureMyItineraryWidgetScreenInteraction {
            override fun onBackClick() {}

            override fun onCancelClick() {}

            override fun onChooseDestinationClick() {}

            override fun onChooseOriginClick() {}

            override fun onMessageToastShown() {}

            override fun onSaveClick() {}

            override fun onSwapOriginWithDestinationClick() {}
        },
        ConfigureMyItineraryWidgetViewModel.State(null, null)
    )
}
