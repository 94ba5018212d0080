/*
 * Two Compose screens for a bottom sheet: one asks whether cycling is still possible after damage,
 * the other confirms a damage report. Both start with the same private header, which shows a title
 * and a close icon. Every click is passed on to a DamageReportingInteraction. Closing runs in the
 * caller's CoroutineScope because hiding the ModalBottomSheetState is a suspend call. The caller
 * owns that scope and the sheet state.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

/**
 * Confirmation content. It offers two ways to close, the header icon and a full-width secondary
 * button, and both run the same close-then-hide sequence.
 */
@Composable
fun DamageReportingSuccess(
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    interaction: DamageReportingInteraction
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        TopBarWithCloseButton(
            coroutineScope,
            interaction,
            modalBottomSheetState
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.widget_ovfiets_trip_info_last_ride_details_damage_reporting_success_body),
            style = NesTypography.textBase
        )
        Spacer(Modifier.height(28.dp))
        NesButton(
            text = stringResource(id = R.string.global_close),
            modifier = Modifier.fillMaxWidth(),
            type = NesButtonType.Secondary,
            onClick = {
                coroutineScope.launch {
                    // The callback runs before the suspending hide(), so the interaction is told
                    // about the close even if the hide animation is later interrupted or
                    // cancelled.
                    interaction.onCloseClicked()
                    modalBottomSheetState.hide()
                }
            }
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Question content with a primary button and a secondary button stacked 8dp apart. Unlike the
 * close paths, these buttons only report the choice to the interaction and do not hide the sheet.
 */
@Composable
fun OvFietsDamageReporting(
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    interaction: DamageReportingInteraction
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        TopBarWithCloseButton(
            coroutineScope,
            interaction,
            modalBottomSheetState
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.widget_ovfiets_trip_info_activated_currently_inactive_damage_body),
            style = NesTypography.textBase
        )
        Spacer(Modifier.height(28.dp))
        NesButton(
            text = stringResource(id = R.string.widget_ovfiets_trip_info_activated_currently_inactive_maintenance_button),
            modifier = Modifier.fillMaxWidth(),
            type = NesButtonType.Primary,
            onClick = {
                interaction.onCyclingPossibleClick()
            }
        )
        Spacer(Modifier.height(8.dp))
        NesButton(
            text = stringResource(id = R.string.widget_ovfiets_trip_info_activated_currently_inactive_defect_button),
            modifier = Modifier.fillMaxWidth(),
            type = NesButtonType.Secondary,
            onClick = {
                interaction.onCyclingNotPossibleClick()
            }
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Shared header row. Both screens pass through the same scope, interaction and sheet state, so
 * closing from the icon behaves the same on either screen.
 */
@Composable
private fun TopBarWithCloseButton(
    coroutineScope: CoroutineScope,
    interaction: DamageReportingInteraction,
    modalBottomSheetState: ModalBottomSheetState
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(R.string.widget_ovfiets_trip_info_activated_currently_inactive_damage_title),
            color = NesTheme.colors.textDefault,
            style = NesTypography.textBoldBase
        )
        // A weighted spacer takes all leftover width in the row, which pushes the icon against the
        // end edge however long the title is.
        Spacer(Modifier.weight(1f))
        Icon(
            painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_close),
            contentDescription = stringResource(id = R.string.global_close),
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                .size(20.dp)
                .clickable {
                    // The same order as the close button in DamageReportingSuccess: notify first,
                    // then suspend until the sheet is hidden.
                    coroutineScope.launch {
                        interaction.onCloseClicked()
                        modalBottomSheetState.hide()
                    }
                },
            tint = NesTheme.colors.buttonTertiaryText
        )
    }
}
