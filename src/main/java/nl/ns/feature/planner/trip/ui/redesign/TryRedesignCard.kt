/*
 * Renders a trip-details card that lets the user switch between the old and new trip design, and
 * shows a feedback button once the new one is chosen. The caller owns the isRedesign flag. The
 * card only reports choices through TripDetailsInteraction callbacks and redraws when it is given
 * a new flag. RedesignToggle maps the boolean onto a two-item radio panel, and two previews render
 * the card in each state.
 */
package nl.ns.feature.planner.trip.ui.redesign

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.planner.trip.ui.card.TripDetailsCard
import nl.ns.feature.planner.trip.ui.pager.TripDetailsInteraction
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TryRedesignCard(
    isRedesign: Boolean,
    interaction: TripDetailsInteraction,
    modifier: Modifier = Modifier,
) {
    // animateBorder follows the same flag, so the border animates only while the redesign is
    // selected.
    TripDetailsCard(modifier = modifier, animateBorder = isRedesign) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = NesLayout.spacing4, vertical = NesLayout.spacing6),
        ) {
            NesHeading(
                stringResource(R.string.planner_trip_header_try_redesign),
                color = NesTokens.colors.contentTextDefault,
                style = NesTypography.headingBoldXl,
            )
            Spacer(modifier = Modifier.height(NesLayout.spacing4))
            NesText(text = stringResource(R.string.planner_trip_description_try_redesign))
            Spacer(modifier = Modifier.height(NesLayout.spacing4))
            RedesignToggle(isRedesign = isRedesign, interaction = interaction)
            // The feedback button animates in and out as isRedesign flips, instead of appearing or
            // vanishing abruptly.
            AnimatedVisibility(visible = isRedesign) {
                NesButton(
                    text = stringResource(R.string.planner_trip_button_share_feedback_redesign),
                    onClick = { interaction.onRedesignFeedbackClick() },
                    modifier = Modifier.padding(top = NesLayout.spacing4),
                )
            }
        }
    }
}

/**
 * Preview with the old design selected, so the feedback button stays hidden.
 */
@Preview
@Composable
fun TryRedesignCardPreview() {
    NesTheme {
        TryRedesignCard(
            isRedesign = false,
            interaction = TripDetailsInteraction(),
        )
    }
}

@Preview
@Composable
fun TryRedesignCardActive() {
    NesTheme {
        TryRedesignCard(
            isRedesign = true,
            interaction = TripDetailsInteraction(),
        )
    }
}

@Composable
private fun RedesignToggle(
    isRedesign: Boolean,
    interaction: TripDetailsInteraction,
) {
    // Each pair holds the flag value an item stands for and its label; index 0 is the old design
    // and index 1 the new one.
    val toggleItems =
        listOf(
            Pair(false, stringResource(R.string.planner_trip_toggle_old_design)),
            Pair(true, stringResource(R.string.planner_trip_toggle_new_design)),
        )

    // Both boolean values are in the list, so the index is always 0 or 1; for example, isRedesign
    // true gives 1.
    val selectedIndex = toggleItems.indexOfFirst { it.first == isRedesign }

    NesRadioPanel(selectedIndex = selectedIndex) {
        toggleItems.forEachIndexed { index, item ->
            val (_, label) = item
            NesRadioPanelItem(
                label = label,
                selected = selectedIndex == index,
                onClick = { interaction.onToggleRedesign(toggleItems[index].first) },
            )
        }
    }
}
