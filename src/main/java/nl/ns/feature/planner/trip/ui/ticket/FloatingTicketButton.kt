/*
 * Shows a floating cart button over the trip details when the trip model marks the ticket button
 * available and the caller does not hide it. The button's expanded look follows the details scroll
 * position. A tap either scrolls the same ScrollState to its end or passes the trip to the
 * interaction handler, depending on the button state.
 */
package nl.ns.feature.planner.trip.ui.ticket

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.ns.feature.planner.trip.models.FloatingTicketButtonState
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsInteraction
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesFloatingButton
import nl.ns.nessie.components.button.NesFloatingButtonType
import nl.ns.nessie.theme.nesShapes

private val buttonSize = 48.dp

@Composable
fun FloatingTicketButton(tripUiModel: TripUiModel, hidden: Boolean, scrollState: ScrollState, interaction: TripDetailsInteraction) {
    // The scope belongs to this composition and is needed because animateScrollTo suspends and
    // cannot run directly in the click callback.
    val scope = rememberCoroutineScope()
    val visible = tripUiModel.floatingTicketButton.available() && !hidden

    // On entry the content starts twice its own height below its final spot and slides up; on exit
    // it only fades.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { it * 2 }),
        exit = fadeOut(),
    ) {
        val buttonSizePx = with(LocalDensity.current) { buttonSize.roundToPx() }
        // With a density of 3, the 48dp size is 144px, so a scroll of 100px keeps the button
        // collapsed and 150px expands it.
        val collapsed = scrollState.value < buttonSizePx
        // expanded is the inverse of collapsed, so the button is only expanded once the content
        // has scrolled at least one button size.
        NesFloatingButton(
            label = stringResource(R.string.trip_details_floating_ticket_button),
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            type = NesFloatingButtonType.Brand,
            expanded = !collapsed,
            shape = nesShapes.medium,
            onClick = {
                when (tripUiModel.floatingTicketButton) {
                    // Scroll to the end of the trip details instead of opening the ticket flow
                    FloatingTicketButtonState.AvailableWithSupplement -> scope.launch {
                        // maxValue is read when the click happens, so it uses the scroll range at
                        // that moment.
                        scrollState.animateScrollTo(scrollState.maxValue)
                    }
                    else -> interaction.onFloatingTicketButtonClick(tripUiModel.trip)
                }
            },
        )
    }
}
