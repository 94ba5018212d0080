/*
 * Draws the row of a trip plan where one leg ends and the next one starts. TripRowTransfer takes
 * the current row, whose leg and nextLeg describe the change, plus the following row, whose leg
 * and state feed the times and the timeline. It builds one spoken description from transfer
 * messages and notes, then fills the slots of TripRowContent with times, a middle timeline node,
 * notes and platform indicators. TimesNotation places the arrival and departure times. The
 * previews wrap same-named fixtures from the leg package in NesTheme.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.TimelineNodeMiddle
import nl.ns.component.planner.trip.content.TripRowContent
import nl.ns.component.planner.trip.content.destination.TripRowDestination
import nl.ns.component.planner.trip.content.time.TripRowTime
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.feature.planner.trip.leg.getExitSideString
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.feature.planner.trip.rows.TRIP_ROW_STOP_VERTICAL_SPACING
import nl.ns.feature.planner.trip.rows.TripRowAccessibility
import nl.ns.feature.planner.trip.rows.composables.PlatformIndicator
import nl.ns.feature.planner.trip.rows.composables.TripRowNote
import nl.ns.nessie.theme.NesTheme

/** Test tag set on the semantics of the transfer row. */
const val TEST_TAG_TRIP_ROW_TRANSFER = "trip-row-transfer"

/**
 * Renders a transfer row. Precondition: tripRow.nextLeg must be set. Notes, messages and the
 * departure platform come from tripRow.nextLeg, while the times, the timeline's next side and the
 * next progress, colour and disabled state come from nextTripRow.
 */
@Composable
fun TripRowTransfer(
    tripRow: TripRow,
    nextTripRow: TripRow,
    showExitSide: Boolean,
    showTimes: Boolean,
    modifier: Modifier = Modifier,
    clickable: Boolean = true,
    onClick: () -> Unit = {}
) {
    val previousLeg = tripRow.leg
    // Throws during composition when there is no next leg, since nothing after the transfer could
    // be drawn.
    val nextLeg = tripRow.nextLeg ?: throw IllegalArgumentException("Required value was null.")

    val previousDestinationNote = previousLeg.destinationNote?.value
    val nextOriginNote = nextLeg.originNote?.value

    // Spoken order is each transfer message's accessibility text, then the destination note, the
    // exit side (only when showExitSide) and the origin note, with nulls dropped. For example, two
    // messages, no notes and exit side on give three entries.
    val talkBackTexts = nextLeg.transferMessages.map {
        it.accessibilityMessage
    } + listOfNotNull(
        previousDestinationNote,
        getExitSideString(tripRow.leg).takeIf { showExitSide },
        nextOriginNote,
    )

    val description = TripRowAccessibility.getContentDescriptionComposable(
        previousLeg,
        nextLeg,
        talkBackTexts,
    )

    // When not clickable, Dp.Unspecified leaves the minimum height unconstrained, so a
    // non-clickable row can be shorter than a touch target.
    val minTargetTouchSize = if (clickable) {
        NesTheme.dimens.minimum_touch_target
    } else {
        Dp.Unspecified
    }

    // clearAndSetSemantics drops the semantics of everything inside the row, so a screen reader
    // hears only the combined description. This is why the visible notes and messages are also fed
    // into talkBackTexts.
    TripRowContent(
        modifier = modifier
            .heightIn(minTargetTouchSize)
            .clickable(enabled = clickable, onClick = onClick)
            .clearAndSetSemantics {
                contentDescription = description
                testTag = TEST_TAG_TRIP_ROW_TRANSFER
            },
        contentPadding = PaddingValues(vertical = TRIP_ROW_STOP_VERTICAL_SPACING),
        times = {
            if (showTimes) {
                // Pairs the arrival of the previous leg with the departure of the next row's leg.
                TimesNotation(previousLeg, nextTripRow.leg)
            }
        },
        timeLine = {
            TimelineNodeMiddle(
                modifier = Modifier.fillMaxHeight(),
                isPreviousTravelMethodPrimary = tripRow.leg.isPrimaryTravelMethod(),
                isNextTravelMethodPrimary = nextTripRow.leg.isPrimaryTravelMethod(),
                previousProgress = tripRow.progress(),
                nextProgress = nextTripRow.progress(),
                previousLineColor = tripRow.lineColor(),
                nextLineColor = nextTripRow.lineColor(),
                previousDisabled = tripRow.disabled,
                nextDisabled = nextTripRow.disabled,
            )
        },
        content = {
            TripRowNote(
                previousLeg,
                previousDestinationNote,
                modifier = Modifier.padding(bottom = NesTheme.dimens.spacing_1),
            )

            TripRowDestination(
                tripRow.leg,
                tripRow.leg.destination,
            )

            nextLeg.transferMessages.forEach {
                // Shown in the same order as the messages in the spoken text.
                TripRowTransferMessage(
                    nextLeg,
                    it,
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_1),
                )
            }

            TripRowNote(
                previousLeg,
                nextOriginNote,
                modifier = Modifier.padding(top = NesTheme.dimens.spacing_1),
            )

            if (showExitSide) {
                // Shown on the same condition that adds the exit side to the spoken text, so the
                // screen and the description stay in step.
                TripRowNote(
                    previousLeg,
                    getExitSideString(tripRow.leg),
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_1),
                )
            }
        },
        trailing = {
            // Both platforms are shown only when both tracks are known
            if (nextLeg.origin.track.isNullOrEmpty().not() && tripRow.leg.destination.track.isNullOrEmpty().not()) {
                // With both tracks known, the arrival platform sits at the top and the departure
                // platform at the bottom. The Spacer keeps a minimum gap between them when the row
                // is short.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.End,
                ) {
                    PlatformIndicator(tripRow.leg, tripRow.leg.destination)
                    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_1))
                    PlatformIndicator(nextLeg, nextLeg.origin)
                }
            } else if (nextLeg.origin.track.isNullOrEmpty().not()) {
                // Only the departure track is known, so only the next leg's platform is shown.
                PlatformIndicator(nextLeg, nextLeg.origin)
            } else {
                // Chosen whenever the next origin track is null or empty, even if the arrival
                // track is also empty.
                PlatformIndicator(tripRow.leg, tripRow.leg.destination)
            }
        },
    )
}

/**
 * Shows only times of legs that are primary travel methods. With both primary, SpaceBetween pushes
 * the arrival to the top and the departure to the bottom. Otherwise the one time left, or none, is
 * centred.
 */
@Composable
private fun TimesNotation(previousLeg: Leg, nextLeg: Leg) {
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = if (previousLeg.isPrimaryTravelMethod() && nextLeg.isPrimaryTravelMethod()) {
            Arrangement.SpaceBetween
        } else {
            Arrangement.Center
        },
        horizontalAlignment = Alignment.Start,
    ) {
        if (previousLeg.isPrimaryTravelMethod()) {
            // Compact only when the next leg is not primary. For example, an arrival followed by a
            // non-primary leg is drawn compact and centred alone.
            TripRowTime(
                previousLeg,
                previousLeg.destination,
                compact = nextLeg.isPrimaryTravelMethod().not(),
            )
        }

        if (nextLeg.isPrimaryTravelMethod()) {
            // The departure time is always compact, whether or not an arrival time is shown above
            // it.
            TripRowTime(
                nextLeg,
                nextLeg.origin,
                compact = true,
            )
        }
    }
}

/**
 * Each preview calls the fixture of the same name by its fully qualified name, which avoids
 * calling itself recursively.
 */
@Preview(showBackground = true)
@Composable
fun RotterdamToAmsterdam() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.RotterdamToAmsterdam()
    }
}

@Preview(showBackground = true)
@Composable
fun RotterdamToAmsterdamWithExitSide() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.RotterdamToAmsterdamWithExitSide()
    }
}

@Preview(showBackground = true)
@Composable
fun RotterdamToAmsterdamCancelled() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.RotterdamToAmsterdamCancelled()
    }
}

@Preview(showBackground = true)
@Composable
fun RotterdamToAmsterdamTransferMessages() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.RotterdamToAmsterdamTransferMessages()
    }
}

@Preview(showBackground = true)
@Composable
fun RotterdamToAmsterdamChangedTracks() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.RotterdamToAmsterdamChangedTracks()
    }
}

@Preview(showBackground = true)
@Composable
fun RotterdamToAmsterdamDelayed() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.RotterdamToAmsterdamDelayed()
    }
}

@Preview(showBackground = true)
@Composable
fun WalkToStation() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.WalkToStation()
    }
}

@Preview(showBackground = true)
@Composable
fun WalkToStationCanceled() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.WalkToStationCanceled()
    }
}

@Preview(showBackground = true)
@Composable
fun WalkToStationWithTravelAssistance() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.WalkToStationWithTravelAssistance()
    }
}

@Preview(showBackground = true)
@Composable
fun TransferWithTravelAssistance() {
    NesTheme {
        nl.ns.feature.planner.trip.leg.TransferWithTravelAssistance()
    }
}
