/*
 * Draws a scrollable travel-preferences screen inside a modality-chooser bottom sheet layout and
 * passes each user action on to a TravelPreferencesScreenInteraction. TravelPreferencesScreen
 * keeps the sheet state and the terminus the sheet is choosing for. The modality buttons write
 * that terminus and then toggle the sheet, and the sheet's click callback returns the terminus
 * together with the picked modality. Train toggles appear only while public transport is on and
 * the first train entry is selected. isCompact drops the modality buttons, the transfer time, the
 * reservation toggle and the accessibility options.
 */
package nl.ns.plugin.planner.preferences.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.launch
import nl.ns.component.planner.modality.buttons.ChooseModalityButtons
import nl.ns.component.planner.modality.chooser.ModalityChooserBottomSheetLayout
import nl.ns.component.planner.modality.viewstate.ModalitiesViewState
import nl.ns.component.planner.modality.viewstate.TEST_MODALITIES_VIEW_STATE_JOURNEY
import nl.ns.component.planner.modality.viewstate.TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT
import nl.ns.framework.nessiex.preview.PreviewDayNightNoBackground
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesLabel
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.planner.R
import nl.ns.plugin.planner.preferences.ui.component.AccessibilityTravelOptions
import nl.ns.plugin.planner.preferences.ui.component.MeansOfPublicTransport
import nl.ns.plugin.planner.preferences.ui.component.TransferTime

/**
 * viewState supplies the preference values, and modalitiesViewState feeds both the modality
 * buttons and the sheet. interaction defaults to a no-op object, so previews can render without a
 * handler.
 */
@Composable
fun TravelPreferencesScreen(
    modifier: Modifier = Modifier,
    interaction: TravelPreferencesScreenInteraction = DummyInteraction,
    isCompact: Boolean = false,
    viewState: TravelPreferencesViewState,
    modalitiesViewState: ModalitiesViewState
) {
    // Sheet show and hide run in coroutines from this scope, so they are cancelled if the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden. The buttons below share this one state object, toggling it while
    // the layout draws it.
    val sheetState = rememberModalBottomSheetState(Hidden)
    // Starts at ORIGIN and is overwritten before every sheet toggle, so the layout receives the
    // terminus of the button that opened it.
    val terminusState = remember { mutableStateOf(Terminus.ORIGIN) }

    NesTheme {
        // The onModalityClick lambda swaps the argument order into onModalitySelected(modality,
        // terminus). Keep this in step if either signature changes.
        ModalityChooserBottomSheetLayout(
            viewState = modalitiesViewState,
            sheetState = sheetState,
            terminus = terminusState.value,
            modifier = modifier,
            contentWindowInsets = WindowInsets.safeDrawing.only(sides = WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal),
            onModalityClick = remember(interaction) {
                { terminus: Terminus, modality: PlannableModality -> interaction.onModalitySelected(modality, terminus) }
            },
            secondContent = { PreferencesTopAppBar(interaction) },
        ) { paddings ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(paddings)
                    .padding(horizontal = NesTheme.dimens.spacing_4, vertical = NesTheme.dimens.spacing_6),
            ) {
                // The modality buttons hold the only sheet show calls in this file, so in compact
                // mode nothing here opens the sheet.
                if (!isCompact) {
                    ChooseModalityButtons(
                        viewState = modalitiesViewState,
                        onClick = remember(coroutineScope, sheetState) {
                            {
                                // A plain click sets NONE, whereas onTerminus stores the specific
                                // end that was tapped.
                                terminusState.value = Terminus.NONE
                                // Tapping while the sheet is visible hides it, otherwise it shows.
                                // terminusState is not a remember key because the remembered
                                // object never changes, only its value.
                                coroutineScope.launch { if (sheetState.isVisible) sheetState.hide() else sheetState.show() }
                            }
                        },
                        onTerminus = remember(coroutineScope, sheetState) {
                            { terminus: Terminus ->
                                terminusState.value = terminus
                                coroutineScope.launch { if (sheetState.isVisible) sheetState.hide() else sheetState.show() }
                            }
                        },
                    )

                    // This divider sits inside the isCompact check, so compact mode starts
                    // directly with the public transport section.
                    NesDivider(type = NesDividerType.default, modifier = Modifier.padding(top = NesTheme.dimens.spacing_6))
                }

                with(viewState) {
                    // takeIf runs after remember, so the remembered reference keeps its slot in
                    // composition either way. Only the argument passed on becomes null when
                    // canPlanEntireJourney is false.
                    MeansOfPublicTransport(
                        isPlanningWithPublicTransportEnabled = usePublicTransport,
                        publicTransportOptions = publicTransportModalities,
                        viaStation = viaStation,
                        onPublicTransportOptionClick = remember(interaction) { interaction::onPublicTransportModalityClicked },
                        onPlanWithPublicTransportChanged = remember(interaction) { interaction::onPublicTransportToggleChanged }
                            .takeIf { canPlanEntireJourney },
                        onViaStationClicked = remember(interaction) { interaction::onViaStationClicked },
                        onViaStationCleared = remember(interaction) { interaction::onViaStationCleared },
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing_4),
                    )

                    // Only the first train entry decides whether train preferences are shown
                    val usesTrain = publicTransportModalities.firstOrNull {
                        // Example: with entries BUS selected, TRAIN unselected, TRAIN selected,
                        // the first TRAIN match is unselected, so usesTrain is false. With no
                        // TRAIN entry, firstOrNull gives null and the comparison with true also
                        // gives false.
                        it.publicTransportationModality == PublicTransportationModality.TRAIN
                    }?.selected == true

                    // Both checks are needed: with usePublicTransport off, the train toggles stay
                    // hidden even while the train entry is still selected.
                    if (usePublicTransport && usesTrain) {
                        NesDivider(type = NesDividerType.default, modifier = Modifier.padding(top = NesTheme.dimens.spacing_6))
                        // isCompact is passed on so the toggle column can drop its own rows as
                        // well.
                        PreferencesToggleColumn(viewState, interaction, isCompact)
                    }
                }

                // Transfer time is a separate section with its own divider, shown only outside
                // compact mode, whatever the public transport setting.
                if (!isCompact) {
                    NesDivider(type = NesDividerType.default, modifier = Modifier.padding(top = NesTheme.dimens.spacing_6))

                    TransferTime(
                        transferTime = viewState.additionalTransferTime,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing_4),
                        onTransferTimeChange = remember(interaction) { interaction::onTransferTimeChanged }
                    )
                }
            }
        }
    }
}

/**
 * Every method has an empty body, so a screen built with the default interaction ignores all
 * input.
 */
private val DummyInteraction = object : TravelPreferencesScreenInteraction {
    override fun onPublicTransportToggleChanged(enabled: Boolean) {}
    override fun onPublicTransportModalityClicked(modality: TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality) {}
    override fun onViaStationClicked() {}
    override fun onViaStationCleared() {}
    override fun onShowRegionalTrainsOnlyCheckedChanged(enabled: Boolean) {}
    override fun onHideTrainsWithReservationCheckedChanged(enabled: Boolean) {}
    override fun onAccessibilityCheckedChanged(enabled: Boolean) {}
    override fun onTransferTimeChanged(minutes: Int) {}
    override fun onModalitySelected(modality: PlannableModality, terminus: Terminus) {}
    override fun onBackButtonClicked() {}
    override fun onSaveButtonClicked() {}
}

/**
 * Renders the full public transport state through the day/night preview annotation, without a
 * background.
 */
@Composable
@PreviewDayNightNoBackground
fun MultiModalTravelPreferencesPreview() {
    NesTheme { publicTransportPreview() }
}

@Composable
@Preview
fun SingleModalityTravelPreferencesPreview() {
    NesTheme { singleModalityPreview() }
}

@Composable
@Preview
fun TravelPreferencesWithTravelAssistancePreview() {
    NesTheme { travelAssistancePreview() }
}

/**
 * Passes only the two view states, so the preview uses the no-op interaction and the non-compact
 * layout.
 */
@Composable
private fun publicTransportPreview() {
    TravelPreferencesScreen(
        viewState = TEST_TRAVEL_PREFERENCES_VIEW_STATE,
        modalitiesViewState = TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT,
    )
}

@Composable
private fun singleModalityPreview() {
    TravelPreferencesScreen(
        viewState = TEST_TRAVEL_PREFERENCES_VIEW_STATE.copy(usePublicTransport = false),
        modalitiesViewState = TEST_MODALITIES_VIEW_STATE_JOURNEY,
    )
}

@Composable
private fun travelAssistancePreview() {
    // Only accessibilityEnabled differs from the base test state, which lets the accessibility
    // option be seen switched on.
    TravelPreferencesScreen(
        viewState = TEST_TRAVEL_PREFERENCES_VIEW_STATE.copy(accessibilityEnabled = true),
        modalitiesViewState = TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT,
    )
}

/**
 * Places a heading above a column of train toggles. Compact mode keeps only the regional-trains
 * toggle.
 */
@Composable
private fun PreferencesToggleColumn(
    viewState: TravelPreferencesViewState,
    interaction: TravelPreferencesScreenInteraction,
    isCompact: Boolean,
) {
    // The heading semantics lets accessibility services announce this label as a section heading.
    NesLabel(
        stringResource(R.string.travel_planner_plan_options_preferences_title),
        modifier = Modifier
            .padding(top = NesTheme.dimens.spacing_4)
            .semantics { heading() },
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        horizontalAlignment = Alignment.Start,
    ) {
        if (!isCompact) {
            with(viewState) {
                // The same string serves as both the visible label and the content description, so
                // screen readers read out the label text.
                val label = stringResource(R.string.travel_planner_plan_options_hide_with_required_reservation)
                // checked is read from viewState on each composition, and changes go to the
                // interaction through onCheckedChange.
                NesToggleRow(
                    label = label,
                    checked = hideTrainsWithReservation,
                    contentDescription = label,
                    onCheckedChange = remember(interaction) { { interaction.onHideTrainsWithReservationCheckedChanged(it) } },
                )
            }
        }

        with(viewState) {
            val label = stringResource(R.string.travel_planner_plan_options_sprinters_only)
            // This is the only toggle shown in both compact and full mode.
            NesToggleRow(
                label = label,
                checked = showRegionalTrainsOnly,
                contentDescription = label,
                onCheckedChange = remember(interaction) { { interaction.onShowRegionalTrainsOnlyCheckedChanged(it) } },
            )
        }

        if (!isCompact) {
            // Receives only the current flag and a callback, and is left out in compact mode.
            AccessibilityTravelOptions(
                accessibilityEnabled = viewState.accessibilityEnabled,
                onAccessibilityCheckedChange = remember(interaction) { { interaction.onAccessibilityCheckedChanged(it) } }
            )
        }
    }
}

/**
 * Given to the sheet layout as secondContent. The done action calls onSaveButtonClicked, which is
 * the only route to saving from this screen.
 */
@Composable
private fun PreferencesTopAppBar(
    interaction: TravelPreferencesScreenInteraction,
) {
    // No back button is shown; the back action is still sent to the interaction.
    NesTextTopAppBar(
        title = stringResource(id = R.string.itinerary_additional_options_header),
        onBackClick = remember(interaction) { { interaction.onBackButtonClicked() } },
        showBackButton = false,
        actions = {
            NesButton(
                text = stringResource(R.string.button_done),
                onClick = remember(interaction) { interaction::onSaveButtonClicked },
            )
        },
    )
}
