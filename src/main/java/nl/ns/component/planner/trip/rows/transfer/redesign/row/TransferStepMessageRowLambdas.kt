/*
 * Builds fixed sample transfer step message rows and wraps each in a composable lambda value so
 * callers can hold them as data. Each sample calls TransferStepMessageRow with the same ATTENTION
 * message, weight 0.5 and a single card at index 0. The samples differ only in trip status and
 * click handler.
 */
package nl.ns.component.planner.trip.rows.transfer.redesign.row

import androidx.compose.runtime.Composable
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage

/**
 * Each lambda only delegates to its composable function, so it can only be invoked from a
 * composable context.
 */
val normalLiftRowLambda: @Composable () -> Unit = {
    normalLiftRow()
}
val attentionLiftRowLambda: @Composable () -> Unit = {
    attentionLiftRow()
}
val cancelledLiftRowLambda: @Composable () -> Unit = {
    cancelledLiftRow()
}

@Composable
fun attentionLiftRow() {
    // Differs from normalLiftRow only in passing null for onClick instead of an empty handler.
    TransferStepMessageRow(
        stepMessage = StepMessage(
            message = "Lift information",
            highlightType = StepMessage.HighlightType.ATTENTION,
        ),
        itemsWeight = 0.5f,
        tripStatus = TripStatus.NORMAL,
        cardIndex = 0,
        cardCount = 1,
        onClick = null
    )
}

@Composable
fun cancelledLiftRow() {
    // Matches normalLiftRow except that the trip status is CANCELLED.
    TransferStepMessageRow(
        stepMessage = StepMessage(
            message = "Lift information",
            highlightType = StepMessage.HighlightType.ATTENTION,
        ),
        itemsWeight = 0.5f,
        tripStatus = TripStatus.CANCELLED,
        cardIndex = 0,
        cardCount = 1,
        onClick = {}
    )
}

@Composable
fun normalLiftRow() {
    TransferStepMessageRow(
        stepMessage = StepMessage(
            message = "Lift information",
            highlightType = StepMessage.HighlightType.ATTENTION,
        ),
        itemsWeight = 0.5f,
        tripStatus = TripStatus.NORMAL,
        cardIndex = 0,
        cardCount = 1,
        onClick = {}
    )
}
