/*
 * Shows a card inviting the user to try a redesigned trip view, with a heading, a beta sticker, a
 * description, an old/new design toggle and a feedback button. TryRedesignCard wraps the shared
 * content in a TripCard, and the two previews render that content in both states using
 * dummyInteraction. RedesignToggle keeps the tapped option as local state and reports a change
 * through interaction.onToggleRedesign after a short delay. The caller is expected to pass the new
 * redesign value back in, which resets the toggle's remembered state.
 */
package nl.ns.feature.planner.trip.ui.redesign.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.feature.planner.trip.R
import nl.ns.feature.planner.trip.ui.redesign.dummyInteraction
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsInteraction
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * The modifier is applied to the outer TripCard, not to the padded inner column.
 */
@Composable
fun TryRedesignCard(redesign: Boolean, interaction: TripDetailsInteraction, modifier: Modifier = Modifier) {
    TripCard(modifier = modifier) {
        TryRedesignCardContent(redesign, interaction)
    }
}

/**
 * Renders the content without the TripCard wrapper, in the old-design state.
 */
@Composable
@Preview
fun TryRedesignCardPreview() {
    NesTheme {
        TryRedesignCardContent(
            redesign = false,
            interaction = dummyInteraction,
        )
    }
}

/**
 * Same as the preview above, but with the redesign active, so the feedback button is visible.
 */
@Composable
@Preview
fun TryRedesignCardActive() {
    NesTheme {
        TryRedesignCardContent(
            redesign = true,
            interaction = dummyInteraction,
        )
    }
}

/**
 * Holds no state of its own: redesign drives both the toggle's initial selection and whether the
 * feedback button is shown.
 */
@Composable
fun TryRedesignCardContent(redesign: Boolean, interaction: TripDetailsInteraction) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4, vertical = NesTheme.dimens.spacing_5),
    ) {
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4)) {
            NesHeading(
                text = stringResource(id = R.string.planner_trip_header_try_redesign),
                style = NesTokens.typography.heading3,
                modifier = Modifier.weight(1f),
                color = NesTokens.colors.contentTextDefault,
            )
            NesSticker(
                text = stringResource(id = R.string.planner_trip_label_try_redesign_beta),
                type = NesStickerType.highlight,
            )
        }

        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_4))

        NesText(
            text = stringResource(id = R.string.planner_trip_description_try_redesign),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )

        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_4))

        RedesignToggle(
            redesign = redesign,
            interaction = interaction,
        )

        // The feedback button animates in or out each time the caller flips redesign.
        AnimatedVisibility(
            visible = redesign,
        ) {
            NesButton(
                text = stringResource(id = R.string.planner_trip_button_share_feedback_redesign),
                modifier = Modifier.padding(top = NesTheme.dimens.spacing_4),
                onClick = { interaction.onRedesignFeedbackClick() },
            )
        }
    }
}

@Composable
private fun RedesignToggle(redesign: Boolean, interaction: TripDetailsInteraction) {
    // Index 0 maps to false (old) and index 1 to true (new); because each boolean appears exactly
    // once, indexOfFirst below never returns -1.
    val items = listOf(
        false to stringResource(id = R.string.planner_trip_toggle_old_design),
        true to stringResource(id = R.string.planner_trip_toggle_new_design),
    )

    // Keyed on redesign, so a new value from the caller rebuilds the state and drops any pending
    // local choice. For example, redesign = true gives selectedIndex 1.
    var selectedIndex by remember(redesign) {
        mutableIntStateOf(value = items.indexOfFirst { it.first == redesign })
    }

    // Each change of selectedIndex cancels the previous effect, including its pending delay.
    // Tapping new and then old within 400 ms leaves index 0, which matches redesign = false, so
    // nothing is reported.
    LaunchedEffect(selectedIndex) {
        // Skips reporting when the selection already matches the caller's value, such as on first
        // composition or after the caller echoes the change back.
        if (items[selectedIndex].first != redesign) {
            delay(400.milliseconds)
            interaction.onToggleRedesign(active = items[selectedIndex].first)
        }
    }

    NesRadioPanel(
        selectedIndex = selectedIndex,
    ) {
        // The boolean is ignored here; a tap only updates the local selectedIndex, and the effect
        // above does the reporting.
        items.forEachIndexed { index, (_, label) ->
            NesRadioPanelItem(
                selected = selectedIndex == index,
                onClick = { selectedIndex = index },
                text = label,
            )
        }
    }
}
