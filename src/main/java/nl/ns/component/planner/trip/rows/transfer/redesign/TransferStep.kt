/*
 * Renders one transfer step of a trip as a column of rows: an optional summary row for the step,
 * then one row per step message. The step's overall progress is split evenly over these rows, so
 * each row gets its own 0..1 fill based on its position. The index counter must follow the same
 * order used to build the items list, or rows would take the wrong slice. A click is passed to
 * onClick only for actions that pass isValid. The preview functions render the same composable
 * with a test step in different states.
 */
package nl.ns.component.planner.trip.rows.transfer.redesign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.clock
import nl.ns.component.planner.trip.models.progress
import nl.ns.component.planner.trip.rows.transfer.redesign.row.TransferStepMessageRow
import nl.ns.component.planner.trip.rows.transfer.redesign.row.TransferStepRow
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.TEST_ROUTE_ACTION
import nl.ns.lib.tripdetails.domain.model.TEST_STEP
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.isValid
import nl.ns.lib.tripdetails.domain.model.modality.card.Progress
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage
import nl.ns.nessie.theme.NesTheme

/**
 * Three messages with different highlight types, shared by the previews below.
 */
internal val sampleStepMessages = listOf(
    StepMessage(
        message = "Check out/in...",
        type = StepMessage.HighlightType.OV_TRANSFER
    ),
    StepMessage(
        message = "Lift information",
        type = StepMessage.HighlightType.ATTENTION
    ),
    StepMessage(
        message = "Follow the yellow signs at the station.",
        type = StepMessage.HighlightType.INFO
    )
)

@Composable
fun TransferStep(
    data: ModalityListItem.Step,
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    onClick: (Action) -> Unit
) {
    // The items list is only used for its size; the step counts as a row under the same condition
    // used below, so items.size equals the number of rows drawn.
    val items = buildList {
        if (data.duration != null || data.label != null) {
            add(data)
        }
        addAll(data.messages)
    }
    // With no summary and no messages, nothing is emitted, not even the padded Column.
    if (items.isEmpty()) return

    Column(
        modifier = modifier.padding(
            start = 0.dp,
            top = 0.dp,
            end = NesTheme.dimens.spacing_4,
            bottom = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Position of the current row among items: 0 for the summary when present, then each
        // message in turn.
        var index = 0
        if (data.duration != null || data.label != null) {
            TransferStepRow(
                data = data,
                progress = calculateItemProgress(data.progress, index, items.size),
                contentSpacing = width,
                onStepClick = if (data.action.isValid()) {
                    { data.action?.let { onClick(it) } }
                } else {
                    null
                }
            )
            index++
        }
        data.messages.forEach { stepMessage ->
            TransferStepMessageRow(
                message = stepMessage,
                progress = calculateItemProgress(data.progress, index, items.size),
                status = data.status,
                index = index,
                size = items.size,
                rowPadding = width,
                onClick = if (stepMessage.action.isValid()) {
                    { stepMessage.action?.let { onClick(it) } }
                } else {
                    null
                }
            )
            index++
        }
    }
}

/** Portion of the overall progress that falls within the item at [index] out of [count] items. */
@Composable
private fun calculateItemProgress(progress: Progress, index: Int, count: Int): Float {
    // Prevents division by zero in itemSize.
    if (count <= 0) return 0f

    val now = clock().instant()
    // The overall progress comes from progress() with the current clock time and a 0 to 1 range.
    val totalProgress = progress(progress, 0, 1, now)
    return when {
        // An overall value outside 0..1 marks every row as fully empty or fully filled.
        totalProgress < 0f -> 0f
        totalProgress > 1f -> 1f
        else -> {
            // Example: count 4, totalProgress 0.6, itemSize 0.25; index 1 spans 0.25 to 0.5 and
            // returns 1, index 2 spans 0.5 to 0.75 and returns (0.6 - 0.5) / 0.25 = 0.4, index 3
            // returns 0.
            val itemSize = 1f / count
            val itemStart = itemSize * index
            val itemEnd = itemSize * (index + 1)

            when {
                totalProgress >= itemEnd -> 1f
                totalProgress < itemStart -> 0f
                itemSize == 0f -> 0f
                else -> (totalProgress - itemStart) / itemSize
            }
        }
    }
}

/**
 * Cancelled step with all three sample messages.
 */
@PreviewDayNight
@Composable
fun TransferStepCancelledPreview() = NesTheme {
    TransferStep(
        data = TEST_STEP.copy(
            status = TripStatus.CANCELLED,
            messages = sampleStepMessages
        ),
        width = 480.dp,
        onClick = {}
    )
}

/**
 * Same as the cancelled preview but with a route action, so the summary row gets a click handler.
 */
@PreviewDayNight
@Composable
fun ClickableTransferStepCancelledPreview() = NesTheme {
    TransferStep(
        data = TEST_STEP.copy(
            status = TripStatus.CANCELLED,
            action = TEST_ROUTE_ACTION,
            messages = sampleStepMessages
        ),
        width = 480.dp,
        onClick = {}
    )
}

@PreviewDayNight
@Composable
fun TransferStepMessageOnlyPreview() = NesTheme {
    // A single message added to the test step.
    TransferStep(
        data = TEST_STEP.copy(
            messages = listOf(
                StepMessage(
                    message = "Check out/in...",
                    type = StepMessage.HighlightType.OV_TRANSFER
                )
            )
        ),
        width = 480.dp,
        onClick = {}
    )
}

@PreviewDayNight
@Composable
fun TransferStepMessagesPreview() = NesTheme {
    // The test step's own fields with the three sample messages.
    TransferStep(
        data = TEST_STEP.copy(
            messages = sampleStepMessages
        ),
        width = 480.dp,
        onClick = {}
    )
}

@PreviewDayNight
@Composable
fun TransferStepPreview() = NesTheme {
    // With no messages, only the summary row can appear, and only if the test step has a duration
    // or label.
    TransferStep(
        data = TEST_STEP.copy(
            messages = emptyList()
        ),
        width = 480.dp,
        onClick = {}
    )
}
