/*
 * Builds the public transport part of the planner preferences screen in Jetpack Compose. It shows
 * a heading, then either an on/off toggle or a fixed help text, then a grid of selectable
 * modalities and, when train is selected, a read-only via station field. MeansOfPublicTransport
 * keeps no state of its own. It passes the option list, the via station and the callbacks down to
 * PublicTransportOptionsGrid and ViaStationInput. Taps and accessibility actions only call those
 * callbacks, so the caller has to supply new values before anything on screen changes. Three
 * previews show the toggle, no-toggle and all-unselected states.
 */
package nl.ns.plugin.planner.preferences.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filterIsInstance
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.form.NesLabel
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.icons.R as NesIconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.planner.R

/**
 * Lays out the whole section in a full-width column. Whether the toggle row or the help text
 * appears depends only on whether onPlanWithPublicTransportChanged is null. The rest of the
 * content is gated by isPlanningWithPublicTransportEnabled and by the TRAIN entry's selected flag.
 */
@Composable
fun MeansOfPublicTransport(
    isPlanningWithPublicTransportEnabled: Boolean,
    publicTransportOptions: List<SelectablePublicTransportModality>,
    viaStation: Station?,
    onPublicTransportOptionClick: (publicTransportModality: SelectablePublicTransportModality) -> Unit,
    onPlanWithPublicTransportChanged: ((Boolean) -> Unit)?,
    onViaStationClicked: () -> Unit,
    onViaStationCleared: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Marked as a heading in semantics so screen readers can jump to this section.
        NesLabel(
            text = stringResource(R.string.transport_type_public_transport_long),
            modifier = Modifier.semantics {
                heading()
            },
        )

        // A null callback is the switch between the two variants. With a callback, the toggle
        // reflects isPlanningWithPublicTransportEnabled and only reports the requested new value;
        // it does not change anything itself.
        if (onPlanWithPublicTransportChanged != null) {
            // We have an "On / Off" toggle for the use of public transport
            NesToggleRow(
                label = stringResource(R.string.travel_planner_plan_options_plan_with_public_transport_title),
                checked = isPlanningWithPublicTransportEnabled,
                contentDescription = stringResource(R.string.travel_planner_plan_options_plan_with_public_transport_title),
                onCheckedChange = onPlanWithPublicTransportChanged,
            )
        } else {
            // As we do not have the possibility to toggle "off" the use of public transport,
            // we need at least one public transport modality to be available.
            val notSelectableText = stringResource(R.string.travel_planner_plan_options_choose_at_least_one_public_transport_type)

            // Help text styled like form helper text, with a small top gap so it sits under the
            // heading.
            NesText(
                text = notSelectableText,
                style = NesTokens.typography.labelDefault,
                modifier = Modifier.padding(top = NesTheme.dimens.spacing1),
                color = NesTokens.applied.formColorHelptext,
            )
        }

        // The grid and via field animate in and out with isPlanningWithPublicTransportEnabled.
        // When no toggle is shown, the caller has to pass true, or the options can never become
        // visible.
        AnimatedVisibility(
            visible = isPlanningWithPublicTransportEnabled,
        ) {
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each option click passes straight through to the caller, who decides how the
                // selection changes.
                PublicTransportOptionsGrid(
                    publicTransportOptions = publicTransportOptions,
                    onPublicTransportOptionClick = onPublicTransportOptionClick,
                )
                // firstOrNull yields null when the list has no TRAIN entry, and comparing with
                // true turns that null into false. For example, the list in
                // MeansOfPublicTransportDisabledPreview has TRAIN with selected = false, so the
                // result is false. Only the first TRAIN entry is considered.
                val selectedTrain = publicTransportOptions
                    .firstOrNull { it.publicTransportationModality == PublicTransportationModality.TRAIN }
                    ?.selected == true

                // The via field is only offered while train is selected. Hiding it does not clear
                // viaStation; the caller keeps whatever station it held.
                if (selectedTrain) {
                    ViaStationInput(
                        station = viaStation,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing2),
                        onViaStationClicked = onViaStationClicked,
                        onViaStationCleared = onViaStationCleared,
                    )
                }
            }
        }
    }
}

/**
 * Toggle variant with a ferry entry unselected and no via station, so the via field appears empty
 * and without a clear button.
 */
@Composable
@Preview(showBackground = true)
fun MeansOfPublicTransportWithTogglePreview() {
    NesTheme {
        MeansOfPublicTransport(
            isPlanningWithPublicTransportEnabled = true,
            publicTransportOptions = listOf(
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.BUS,
                    selected = true,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.TRAIN,
                    selected = true,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.TRAM,
                    selected = true,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.METRO,
                    selected = true,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.FERRY,
                    selected = false,
                ),
            ),
            viaStation = null,
            onPublicTransportOptionClick = {},
            onPlanWithPublicTransportChanged = {},
            onViaStationClicked = {},
            onViaStationCleared = {},
        )
    }
}

/**
 * No-toggle variant: the help text replaces the toggle. A via station is set, so the field shows
 * its name and the clear button.
 */
@Composable
@PreviewDayNight
fun MeansOfPublicTransportPreview() {
    NesTheme {
        MeansOfPublicTransport(
            isPlanningWithPublicTransportEnabled = true,
            publicTransportOptions = listOf(
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.BUS,
                    selected = true,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.TRAIN,
                    selected = true,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.TRAM,
                    selected = true,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.METRO,
                    selected = true,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.FERRY,
                    selected = true,
                ),
            ),
            viaStation = TEST_STATION.copy(names = Station.Names(long = "Station")),
            onPublicTransportOptionClick = {},
            onPlanWithPublicTransportChanged = null,
            onViaStationClicked = {},
            onViaStationCleared = {},
        )
    }
}

/**
 * Toggle variant with every option unselected. TRAIN is not selected here, so the via field stays
 * hidden even though isPlanningWithPublicTransportEnabled is true.
 */
@Composable
@Preview(showBackground = true)
fun MeansOfPublicTransportDisabledPreview() {
    NesTheme {
        MeansOfPublicTransport(
            isPlanningWithPublicTransportEnabled = true,
            publicTransportOptions = listOf(
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.BUS,
                    selected = false,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.TRAIN,
                    selected = false,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.TRAM,
                    selected = false,
                ),
                SelectablePublicTransportModality(
                    publicTransportationModality = PublicTransportationModality.METRO,
                    selected = false,
                ),
            ),
            viaStation = null,
            onPublicTransportOptionClick = {},
            onPlanWithPublicTransportChanged = {},
            onViaStationClicked = {},
            onViaStationCleared = {},
        )
    }
}

/**
 * Arranges options in rows of three equal-width cells, in the order of the list.
 */
@Composable
private fun PublicTransportOptionsGrid(
    modifier: Modifier = Modifier,
    publicTransportOptions: List<SelectablePublicTransportModality>,
    onPublicTransportOptionClick: (SelectablePublicTransportModality) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With the five options of the first preview this gives [BUS, TRAIN, TRAM] and [METRO,
        // FERRY]. An empty list produces no rows at all.
        val chunks = publicTransportOptions.chunked(3)

        chunks.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing4),
                verticalAlignment = Alignment.Top,
            ) {
                // Every row always iterates three slots, so a short last row still splits its
                // width into thirds.
                for (i in 0 until 3) {
                    val transport = rowItems.getOrNull(i)

                    // For [METRO, FERRY], slot 2 is null and becomes an empty weighted Box.
                    // Without it, the two remaining cells would stretch to half width and no
                    // longer line up with the row above.
                    if (transport == null) {
                        Box(modifier = Modifier.weight(1f / 3f))
                    } else {
                        // Looks up the drawable and string resource ids for the modality; see
                        // modalityIconAndLabel.
                        val (iconRes, labelRes) =
                            transport.publicTransportationModality.modalityIconAndLabel()

                        val label = stringResource(id = labelRes)

                        // The checked look comes only from transport.selected. The click hands
                        // back the whole SelectablePublicTransportModality, including its current
                        // selected flag.
                        NesSelectable(
                            modifier = Modifier.weight(1f / 3f),
                            contentAlignment = Alignment.Center,
                            checked = transport.selected,
                            onClick = { onPublicTransportOptionClick(transport) },
                        ) {
                            // No horizontal padding, so the label can use the full cell width when
                            // centred.
                            Column(
                                modifier = Modifier.padding(horizontal = 0.dp, vertical = NesTheme.dimens.spacing3),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                NesIcon(
                                    resId = iconRes,
                                    tint = NesTokens.colors.brandSecondaryDefault,
                                )

                                NesText(
                                    text = label,
                                    style = NesTokens.typography.labelDefault,
                                    modifier = Modifier.padding(top = NesTheme.dimens.spacing1),
                                    color = NesTokens.colors.contentTextDefault,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a via heading and a text field that displays the station but cannot be typed in. Presses
 * on the field, the clear icon and accessibility actions are all routed to the two callbacks.
 */
@Composable
private fun ViaStationInput(
    station: Station?,
    modifier: Modifier,
    onViaStationClicked: () -> Unit,
    onViaStationCleared: () -> Unit,
) {
    // Remembered so the same source survives recomposition. That way the LaunchedEffect keyed on
    // it is not restarted and the text field keeps reporting to the collector.
    val interactionSource = remember { MutableInteractionSource() }

    // A press on the text field opens the via station selection
    LaunchedEffect(interactionSource) {
        // Only Release events trigger navigation, so one tap calls onViaStationClicked once rather
        // than on both press and release. A press that ends in Cancel never emits Release and so
        // triggers nothing.
        interactionSource.interactions
            .filterIsInstance<PressInteraction.Release>()
            .collect { onViaStationClicked() }
    }

    // The modifier passed by the caller, including its top padding, is applied to this label, not
    // to the text field.
    NesLabel(
        stringResource(R.string.travel_planner_plan_options_via_title),
        modifier = modifier.semantics { heading() },
    )

    // Shows the station name or an empty string. onValueChange ignores input, so the shown text
    // changes only when the caller passes a different station.
    NesTextField(
        value = station?.name ?: "",
        modifier = Modifier
            .testTag(TEST_TAG_VIA_STATION_INPUT)
            .viaStationInputSemantics(
                viaStation = station,
                onViaStationClicked = onViaStationClicked,
                onViaStationCleared = onViaStationCleared
            ),
        onValueChange = {},
        trailingIcon = {
            if (station != null) {
                // The clear button exists only while a station is set and calls
                // onViaStationCleared directly.
                NesIconButton(
                    icon = NesIconsR.drawable.ic_nes_32x32_close,
                    onClick = onViaStationCleared,
                    contentDescription = stringResource(R.string.travel_planner_form_button_remove_via_accessibility),
                    type = NesButtonType.Tertiary,
                    size = NesButtonSize.Compact,
                )
            }
        },
        singleLine = true,
        interactionSource = interactionSource,
    )
}

/**
 * Gives the via field a single accessibility node and a pointer click handler. It is built with
 * composed because the string resources can only be read inside composition.
 */
private fun Modifier.viaStationInputSemantics(
    viaStation: Station?,
    onViaStationClicked: () -> Unit,
    onViaStationCleared: () -> Unit,
): Modifier = composed {
    // Announces the chosen station name through a formatted string, or a separate empty-state text
    // when no station is set.
    val viaStationAccessibilityCd = if (viaStation != null) {
        stringResource(
            R.string.travel_planner_plan_options_via_accessibility,
            viaStation.name
        )
    } else {
        stringResource(R.string.travel_planner_plan_options_via_empty_accessibility)
    }

    val viaStationAddAccessibilityAction =
        stringResource(R.string.travel_planner_plan_options_via_add_accessibility)
    val viaStationRemoveAccessibilityAction =
        stringResource(R.string.travel_planner_form_button_remove_via_accessibility)

    // Replaces the text field's own semantics and those of its children, including the clear icon.
    // A screen reader therefore hears one button with this description instead of an editable
    // field.
    clearAndSetSemantics {
        contentDescription = viaStationAccessibilityCd
        role = Role.Button

        // The accessibility click action depends on state. With no station it opens the selection.
        // With a station set it clears the via station, labelled with the same remove text as the
        // clear icon. Each lambda returns true to report the action as handled.
        if (viaStation == null) {
            onClick(viaStationAddAccessibilityAction) {
                onViaStationClicked()
                true
            }
        } else {
            onClick(viaStationRemoveAccessibilityAction) {
                onViaStationCleared()
                true
            }
        }
    }.clickable {
        // A pointer click opens the selection whether or not a station is already set.
        onViaStationClicked()
    }
}

/**
 * Returns a pair whose first value is a drawable id and second a string id. Because this when is
 * used as an expression without an else, a new PublicTransportationModality constant will not
 * compile until it gets a branch here.
 */
private fun PublicTransportationModality.modalityIconAndLabel(): Pair<Int, Int> = when (this) {
    PublicTransportationModality.TRAIN -> NesIconsR.drawable.ic_nes_32x32_train to R.string.transport_type_train
    PublicTransportationModality.BUS -> NesIconsR.drawable.ic_nes_32x32_bus to R.string.transport_type_bus
    PublicTransportationModality.METRO -> NesIconsR.drawable.ic_nes_32x32_metro_m to R.string.transport_type_metro
    PublicTransportationModality.TRAM -> NesIconsR.drawable.ic_nes_32x32_tram to R.string.transport_type_tram
    PublicTransportationModality.FERRY -> NesIconsR.drawable.ic_nes_32x32_ferry to R.string.transport_type_ferry
}

/**
 * Applied to the via text field so UI tests can find it regardless of its displayed text.
 */
const val TEST_TAG_VIA_STATION_INPUT = "via_station_input"
