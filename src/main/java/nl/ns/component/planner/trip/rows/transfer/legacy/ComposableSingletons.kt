/*
 * Builds TransferStepRow previews from fixed test data: each plain function puts one sample
 * LegTransferStep into a copy of TEST_TRIP_ROW, with TEST_LEG as both previous and next leg. Each
 * themed function wraps its plain counterpart in NesTheme. The walk sample has no icon, and the
 * warning sample has no duration but has an alert icon, so together they cover both layouts.
 */
package nl.ns.component.planner.trip.rows.transfer.legacy

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.component.planner.trip.models.TripRowType
import nl.ns.core.travelplanner.domain.model.LegLineStyle
import nl.ns.core.travelplanner.domain.model.LegTransferStep
import nl.ns.core.travelplanner.domain.model.LegTransferStepIcon
import nl.ns.core.travelplanner.domain.model.LegTransferStepLabel
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
internal fun walkStepRow() {
    // The shared walk sample has a null icon, so this copy gives it an icon and leaves the text,
    // duration and line unchanged.
    val step = TEST_LEG_TRANSFER_STEP_WALK.copy(icon = LegTransferStepIcon("walk", "text-body", "Walk"))
    TransferStepRow(TEST_TRIP_ROW.copy(type = TripRowType.TransferStep(step), previousLeg = TEST_LEG, nextLeg = TEST_LEG))
}

@Composable
internal fun themedWalkStepRow() {
    NesTheme { walkStepRow() }
}

@Composable
internal fun walkStepWithBackground() {
    // This passes the unmodified walk sample, so the row has no icon, unlike walkStepRow, and the
    // background comes from the caller's modifier.
    TransferStepRow(TEST_TRIP_ROW.copy(type = TripRowType.TransferStep(TEST_LEG_TRANSFER_STEP_WALK), previousLeg = TEST_LEG, nextLeg = TEST_LEG), modifier = Modifier.background(NesTokens.colors.contentBackgroundElevated))
}

@Composable
internal fun themedWalkStepWithBackground() {
    NesTheme { walkStepWithBackground() }
}

@Composable
internal fun warningStepWithBackground() {
    // The warning sample has a null duration, which shows how the row renders with only a label
    // and an icon.
    TransferStepRow(TEST_TRIP_ROW.copy(type = TripRowType.TransferStep(TEST_LEG_TRANSFER_STEP_WARNING), previousLeg = TEST_LEG, nextLeg = TEST_LEG), modifier = Modifier.background(NesTokens.colors.contentBackgroundElevated))
}

@Composable
internal fun themedWarningStepWithBackground() {
    NesTheme { warningStepWithBackground() }
}

/**
 * Each LegTransferStepLabel gets three strings: the shown text, a colour name such as "text-body",
 * and a longer spoken form.
 */
private val TEST_LEG_TRANSFER_STEP_WALK = LegTransferStep(
    text = LegTransferStepLabel("Walk 720 m", "text-body", "Walk 720 meters"),
    duration = LegTransferStepLabel("9 min.", "text-body", "9 minutes"),
    icon = null,
    line = LegLineStyle("message-inline-border"),
)

/**
 * This uses the same line style as the walk sample, so the two previews differ only in text,
 * colour, duration and icon.
 */
private val TEST_LEG_TRANSFER_STEP_WARNING = LegTransferStep(
    text = LegTransferStepLabel("Transfer not possible", "text-alert-contrast", "Transfer not possible"),
    duration = null,
    icon = LegTransferStepIcon("alert", "text-alert-contrast", "Alert"),
    line = LegLineStyle("message-inline-border"),
)
