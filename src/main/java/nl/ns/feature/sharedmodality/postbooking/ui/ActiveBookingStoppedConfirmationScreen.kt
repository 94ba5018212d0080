/*
 * Draws a full-screen layout from a view-model State and forwards every tap to a caller-supplied
 * interaction object; it keeps no state of its own. Data flows one way: the only value read from
 * state is elapsedTime, which goes to Counter, while the bottom button and two list rows each call
 * one interaction method. Below the main composable, two preview functions render it inside
 * NesTheme with a default-constructed State and a shared no-op interaction.
 */
package nl.ns.feature.sharedmodality.postbooking.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.postbooking.ActiveBookingStoppedConfirmationViewModel
import nl.ns.feature.sharedmodality.use.ui.Counter
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The DesignSystem lint check is suppressed for the whole function, so nothing in its body,
 * including the Material Card and Scaffold, is flagged by it.
 */
@SuppressLint("DesignSystem")
@Composable
fun ActiveBookingStoppedConfirmationScreen(
    state: ActiveBookingStoppedConfirmationViewModel.State,
    interaction: ActiveBookingStoppedConfirmationScreenInteraction
) {
    // NesTheme must enclose the body because NesTheme.colors is read throughout; the previews wrap
    // this in a second NesTheme as well.
    NesTheme {
        // Scaffold lays out bottomBar separately and hands the content lambda paddingValues;
        // applying them below keeps the content from being drawn beneath the button bar.
        Scaffold(
            bottomBar = {
                Card(modifier = Modifier.padding(0.dp), elevation = 24.dp) {
                    // Background comes before padding in the modifier chain, so bgDefault also
                    // fills the 16dp padding around the button inside the elevated Card.
                    NesButton(
                        modifier = Modifier
                            .background(NesTheme.colors.bgDefault)
                            .padding(16.dp),
                        text = stringResource(R.string.shared_modality_finished_ride_button_title),
                        onClick = { interaction.onCloseScreenClicked() },
                    )
                }
            },
            backgroundColor = NesTheme.colors.bgDefault,
            content = { paddingValues ->
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(paddingValues = paddingValues),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This divider sits directly under the Scaffold's top edge, outside the padded
                    // inner column, so it spans the full width.
                    NesDivider(
                        divider = NesDividerType.Default,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Background is applied before padding, so bgDefault covers the 16dp
                    // horizontal and 24dp vertical padding too, not just the children.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .background(NesTheme.colors.bgDefault)
                                .padding(
                                    horizontal = 16.dp,
                                    vertical = 24.dp
                                ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A weighted child in a Column is measured after the unweighted ones; with
                        // weight 1f and fill = false the image gets at most the leftover height
                        // and may shrink, but is never stretched past its own size.
                        // contentDescription is null, so accessibility services skip it.
                        Image(
                            painter = painterResource(id = nl.ns.feature.sharedmodality.R.drawable.ride_stopped_confirmation_onboardings),
                            contentDescription = null,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .align(Alignment.CenterHorizontally)
                        )
                        NesHeadingFullyOpaque(
                            text = stringResource(id = R.string.shared_modality_finished_ride_title),
                            style = NesTypography.headingBold3xl,
                            modifier = Modifier.padding(top = 32.dp, bottom = 16.dp)
                        )
                        // Counter gets state.elapsedTime, the only State field this screen reads,
                        // and fills the width.
                        Counter(
                            modifier = Modifier.fillMaxWidth(),
                            time = state.elapsedTime
                        )
                        NesHeadingFullyOpaque(
                            text = stringResource(
                                id = R.string.shared_modality_finished_ride_subtitle
                            ),
                            style = NesTypography.headingBoldLg,
                            modifier = Modifier.padding(top = 32.dp)
                        )
                        // Body text takes textBody colour, unlike the headings above, and 8dp
                        // padding above and below.
                        NesText(
                            text = stringResource(
                                id = R.string.shared_modality_finished_ride_message
                            ),
                            style = NesTypography.textBase,
                            color = NesTheme.colors.textBody,
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                        // clickable is set on the whole list item, so a tap anywhere on the row
                        // calls onMyNsClicked; the chevron icon is only drawn.
                        NesListItem(
                            text = stringResource(
                                id = R.string.shared_modality_finished_ride_go_to_my_ns_business
                            ),
                            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
                            modifier = Modifier.clickable { interaction.onMyNsClicked() }
                        )
                        NesDivider(
                            divider = NesDividerType.Default,
                            modifier = Modifier.fillMaxWidth()
                        )
                        // Same pattern as the row above, with an external icon, and a tap calls
                        // onNsGoClicked instead.
                        NesListItem(
                            text = stringResource(
                                id = R.string.shared_modality_finished_ride_go_to_ns_go
                            ),
                            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
                            modifier = Modifier.clickable { interaction.onNsGoClicked() }
                        )
                    }
                }
            }
        )
    }
}

/**
 * Uses a default State(), so the counter shows whatever elapsedTime defaults to in that class.
 */
@PreviewDayNight
@Composable
fun ActiveBookingStoppedConfirmationScreenSmallScreenPreview() {
    NesTheme {
        ActiveBookingStoppedConfirmationScreen(
            state = ActiveBookingStoppedConfirmationViewModel.State(),
            interaction = previewInteraction
        )
    }
}

/**
 * Code identical to the preview above; only the function name differs.
 */
@PreviewDayNight
@Composable
fun ActiveBookingStoppedConfirmationScreenLargeScreenPreview() {
    NesTheme {
        ActiveBookingStoppedConfirmationScreen(
            state = ActiveBookingStoppedConfirmationViewModel.State(),
            interaction = previewInteraction
        )
    }
}

/**
 * Each override has an empty body, so taps in either preview do nothing; one instance is shared by
 * both previews.
 */
private val previewInteraction =
    object : ActiveBookingStoppedConfirmationScreenInteraction {
        override fun onNsGoClicked() {
        }

        override fun onCloseScreenClicked() {
        }

        override fun onMyNsClicked() {
        }
    }
