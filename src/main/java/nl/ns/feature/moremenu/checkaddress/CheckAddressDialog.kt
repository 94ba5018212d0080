/*
 * Shows a card that asks the user to confirm the displayed address or change it, driven by a view
 * model state. The parameterless entry point either supplies sample data in inspection mode or
 * gets a Koin view model, collects its state and wires its navigation events to a
 * NavigationManager built for the current activity. The state goes to the middle overload, which
 * animates between drawing nothing and drawing the card. The innermost overload lays out the
 * heading, message, address and two buttons. The view model also serves as the interaction, so
 * button clicks reach it directly.
 */
package nl.ns.feature.moremenu.checkaddress

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.ObserveNavigationEvents
import nl.ns.component.navigation.NavigationManager
import nl.ns.feature.moremenu.R
import nl.ns.feature.moremenu.legacy.MoreMenuCard
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * No-op interaction for the preview sample, so tapping either button there does nothing.
 */
val emptyInteraction = object : CheckAddressInteraction {
    override fun onApproveCurrentAddressClick() = Unit
    override fun onChangeAddressClick() = Unit
}

@Composable
fun CheckAddress(
    modifier: Modifier = Modifier,
) {
    // In previews no view model is available, so sample data is shown instead
    if (LocalInspectionMode.current) {
        CheckAddress(
            modifier = modifier,
            state = CheckAddressViewModel.CheckAddressState.Show(
                address = AnnotatedString("Voorbeeldstraat 1, 1234 AB Voorbeeldstad"),
            ),
            interaction = emptyInteraction,
        )
    } else {
        // Resolved through Koin, so the view model comes from the composition's view model store
        // rather than being constructed here.
        val viewModel = koinViewModel<CheckAddressViewModel>()
        // Without an initial value this collects a state flow, and every new emission recomposes
        // with the latest state.
        val state = viewModel.state.collectAsState()
        // Runs on every composition of this branch and hooks the view model's navigate events to
        // navigation.
        viewModel.SetupNavigation()

        CheckAddress(
            modifier = modifier,
            state = state.currentState(),
            interaction = viewModel,
        )
    }
}

/**
 * Renders in Dutch plus the accessibility and day/night variants; inspection mode is on in
 * previews, so the sample address is shown.
 */
@Composable
@Preview(locale = "nl")
@PreviewAccessibility
@PreviewDayNight
fun CheckAddressPreview() {
    NesTheme {
        CheckAddress()
    }
}

/**
 * Unchecked narrowing of the collected value; anything other than a CheckAddressState throws
 * ClassCastException during composition.
 */
private fun State<*>.currentState() = value as CheckAddressViewModel.CheckAddressState

@Composable
fun CheckAddress(
    modifier: Modifier = Modifier,
    state: CheckAddressViewModel.CheckAddressState,
    interaction: CheckAddressInteraction,
) {
    // A new state value, compared with equals, starts a transition, so going from Show to Hide
    // animates the card away instead of removing it abruptly.
    AnimatedContent(state) { currentState ->
        when (currentState) {
            // Hide renders no content at all, leaving no empty card or spacing behind.
            CheckAddressViewModel.CheckAddressState.Hide -> Unit
            is CheckAddressViewModel.CheckAddressState.Show -> CheckAddress(
                modifier = modifier,
                address = currentState.address,
                interaction = interaction,
            )
        }
    }
}

@Composable
fun CheckAddress(
    modifier: Modifier = Modifier,
    address: AnnotatedString,
    interaction: CheckAddressInteraction,
) {
    MoreMenuCard(
        modifier = modifier,
    ) {
        NesTileContainer(
            elevation = 0.dp,
            content = {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {

                    NesHeading(
                        text = stringResource(R.string.address_check_title),
                        style = NesTokens.typography.labelDefaultStrong,
                        color = NesTokens.colors.systemAttentionAccent,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    NesText(
                        text = stringResource(R.string.address_check_message),
                        fontStyle = NesTokens.typography.caption.fontStyle,
                        color = NesTokens.colors.contentTextSubdued,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The address stays an AnnotatedString, so any spans built by the view model
                    // are kept; only weight and style come from the label tokens.
                    NesText(
                        text = address,
                        fontWeight = NesTokens.typography.labelDefault.fontWeight,
                        fontStyle = NesTokens.typography.labelDefault.fontStyle,
                    )
                }
            },
            footer = {
                NesDivider(type = NesDividerType.default)
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    NesButton(
                        text = stringResource(R.string.address_check_button_positive),
                        enabled = true,
                        type = NesButtonType.primary,
                        onClick = {
                            interaction.onApproveCurrentAddressClick()
                        },
                    )

                    // The tertiary button sends the user to change the address through the
                    // interaction.
                    NesButton(
                        text = stringResource(R.string.address_check_button_negative),
                        enabled = true,
                        type = NesButtonType.tertiary,
                        onClick = {
                            interaction.onChangeAddressClick()
                        },
                    )
                }
            },
        )
    }
}

@Composable
private fun CheckAddressViewModel.SetupNavigation() {
    // May be null when there is no hosting activity; it is passed as a Koin parameter so the
    // NavigationManager is built for this activity.
    val activity = LocalActivity.current

    val navigationManager = koinInject<NavigationManager>(parameters = { parametersOf(activity) })

    // Forwards each destination emitted by navigate to the navigation manager.
    ObserveNavigationEvents(
        events = navigate,
    ) { destination ->
        navigationManager.navigateTo(destination)
    }
}
