/*
 * Shows a bottom sheet with a closable header, two paragraphs of body text and two stacked
 * full-width buttons. It draws from the trip detail view model's State and sends every tap to a
 * DamageReportingInteraction. The composable keeps no state of its own: the caller owns the
 * loading flags and decides what each callback does. Each button reads its own flag,
 * loadingPrimary or loadingSecondary, so one button can show progress while the other stays
 * tappable. Two previews draw the sheet at rest and with the primary button loading, both wired to
 * callbacks that do nothing.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailViewModel
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.components.sheet.NesBottomSheetHeader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Both previews share this so they can compose without a real handler; each callback ignores its
 * click.
 */
private val noOpInteraction = DamageReportingInteraction(
    onCloseClicked = {},
    onCyclingPossibleClick = {},
    onCyclingNotPossibleClick = {},
)

@Composable
fun OvFietsDamageReportingBottomSheet(
    modifier: Modifier = Modifier,
    state: OvFietsTripDetailViewModel.State,
    interaction: DamageReportingInteraction,
) {
    // Only the bottom safe-drawing inset is applied, which keeps the bottom buttons clear of
    // system bars and cutouts at that edge.
    NesBottomSheet(
        modifier = modifier.fillMaxWidth(),
        insets = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom),
        topBar = { paddingValues ->
            NesBottomSheetHeader(
                title = stringResource(R.string.widget_ovfiets_trip_info_activated_currently_inactive_damage_title),
                modifier = Modifier.padding(paddingValues),
                onIconClick = { interaction.onCloseClicked() },
            )
        },
        bottomBar = { paddingValues ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // While loadingPrimary is true, this button shows progress and is disabled, which
                // blocks repeated taps; the secondary button is unaffected.
                NesButton(
                    text = stringResource(R.string.widget_ovfiets_trip_info_activated_currently_inactive_maintenance_button),
                    modifier = Modifier.fillMaxWidth(),
                    type = NesButtonType.Primary,
                    isLoading = state.loadingPrimary,
                    enabled = !state.loadingPrimary,
                    onClick = { interaction.onCyclingPossibleClick() },
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Works like the primary button but reads loadingSecondary, so
                // State(loadingPrimary = true), for example, leaves this button enabled.
                NesButton(
                    text = stringResource(R.string.widget_ovfiets_trip_info_activated_currently_inactive_defect_button),
                    modifier = Modifier.fillMaxWidth(),
                    type = NesButtonType.Secondary,
                    isLoading = state.loadingSecondary,
                    enabled = !state.loadingSecondary,
                    onClick = { interaction.onCyclingNotPossibleClick() },
                )
            }
        },
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NesText(
                text = stringResource(R.string.widget_ovfiets_trip_info_activated_currently_inactive_damage_body),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase,
            )
            // The space between the paragraphs and below them is fixed at 20 dp and 28 dp and does
            // not depend on the button area.
            Spacer(modifier = Modifier.height(20.dp))
            NesText(
                text = stringResource(R.string.widget_ovfiets_trip_info_last_ride_details_damage_reporting_success_body),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase,
            )

            Spacer(modifier = Modifier.height(28.dp))
        }
    }
}

@PreviewDayNight
@Composable
fun OvFietsDamageReportingLoadingPreview() {
    NesTheme {
        // Uses the default modifier and loadingPrimary = true, so the primary button renders in
        // its loading form.
        OvFietsDamageReportingBottomSheet(
            state = OvFietsTripDetailViewModel.State(loadingPrimary = true),
            interaction = noOpInteraction,
        )
    }
}

@PreviewDayNight
@Composable
fun OvFietsDamageReportingPreview() {
    NesTheme {
        // Draws the sheet from State's default values.
        OvFietsDamageReportingBottomSheet(
            state = OvFietsTripDetailViewModel.State(),
            interaction = noOpInteraction,
        )
    }
}
