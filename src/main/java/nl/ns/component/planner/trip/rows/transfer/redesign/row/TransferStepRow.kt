/*
 * Draws one transfer step of a trip as a row with three slots: the optional duration at the start,
 * a step timeline graphic, and the step label in the middle. Whether the step status is obsolete
 * is worked out once. That flag strikes through the duration and the label and sets the timeline's
 * highlight. The timeline's bottom line is drawn only when the step has no messages. The middle
 * slot turns the label into a card only when the step's action is valid.
 */
package nl.ns.component.planner.trip.rows.transfer.redesign.row

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.StepTimeLine
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.component.planner.trip.rows.info.InfoCard
import nl.ns.component.planner.trip.rows.info.InfoCardType
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.TEST_STEP
import nl.ns.lib.tripdetails.domain.model.isObsolete
import nl.ns.lib.tripdetails.domain.model.isValid
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

/**
 * Set on the row's root modifier so UI tests can find every transfer step row.
 */
const val TEST_TAG_TRANSFER_STEP = "transfer-step"

/**
 * The progress value goes straight to StepTimeLine, and contentSpacing sets the width of the start
 * column. When duration is null, the start slot stays empty rather than showing placeholder text.
 */
@Composable
fun TransferStepRow(
    data: ModalityListItem.Step,
    progress: Float,
    modifier: Modifier = Modifier,
    contentSpacing: Dp = Dp.Unspecified,
    onStepClick: (() -> Unit)? = null
) {
    // Worked out once and passed to all three slots so the duration, the timeline and the label
    // always agree.
    val strikeThrough = data.status.isObsolete

    // The caller's modifier comes first, then the end padding and the test tag are added to it.
    TripRowContent(
        modifier = modifier
            .padding(end = NesLayout.spacing4)
            .testTag(TEST_TAG_TRANSFER_STEP),
        startWidth = contentSpacing,
        startContent = {
            data.duration?.let { durationLabel ->
                NesText(
                    text = durationLabel,
                    style = NesTokens.typography.caption,
                    color = NesTokens.colors.contentTextStrong,
                    textDecoration = if (strikeThrough) TextDecoration.LineThrough else null
                )
            }
        },
        timelineContent = {
            StepTimeLine(
                progress = progress,
                highlighted = strikeThrough,
                hasTopLine = true,
                hasBottomLine = data.messages.isEmpty()
            )
        },
        middleContent = {
            TransferStepMiddleRow(
                step = data,
                onStepClick = onStepClick,
                strikeThrough = strikeThrough
            )
        }
    )
}

/**
 * Shows TEST_STEP at progress 0.5 with a click handler that does nothing.
 */
@Composable
@PreviewDayNight
fun TransferStepRowClickablePreview() {
    NesTheme {
        TransferStepRow(
            data = TEST_STEP,
            progress = 0.5f,
            onStepClick = { }
        )
    }
}

@Composable
@PreviewDayNight
fun TransferStepRowNotClickablePreview() {
    NesTheme {
        TransferStepRow(
            data = TEST_STEP,
            progress = 0.5f,
            onStepClick = { }
        )
    }
}

/**
 * Uses the same caption style and strikethrough rule as the duration label, but has no click
 * handling.
 */
@Composable
private fun NonClickableTransferStepLabel(
    label: String,
    strikeThrough: Boolean
) {
    NesText(
        text = label,
        style = NesTokens.typography.caption,
        color = NesTokens.colors.contentTextStrong,
        textDecoration = if (strikeThrough) TextDecoration.LineThrough else null
    )
}

/**
 * Draws nothing when the label is null. The step's action alone picks between the card and plain
 * text.
 */
@Composable
private fun TransferStepMiddleRow(
    step: ModalityListItem.Step,
    onStepClick: (() -> Unit)?,
    strikeThrough: Boolean
) {
    val label = step.label

    if (label == null) return

    // Only a valid action gets the InfoCard. Otherwise onStepClick is dropped even if it is not
    // null, so the label cannot be clicked.
    if (step.action.isValid()) {
        // onStepClick may still be null here, and in that case it is passed to InfoCard as null.
        InfoCard(
            type = InfoCardType.NEUTRAL,
            text = label,
            strikethrough = strikeThrough,
            onClick = onStepClick
        )
    } else {
        NonClickableTransferStepLabel(
            label = label,
            strikeThrough = strikeThrough
        )
    }
}
