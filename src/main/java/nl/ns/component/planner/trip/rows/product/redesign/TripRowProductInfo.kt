/*
 * Draws one product card row of a trip: a travel type icon at the start, a timeline spacer showing
 * progress, and the product info in the middle, with no end content. The card's status feeds all
 * three parts, and clicks on the product info reach the caller's onClick as an Action.
 */
package nl.ns.component.planner.trip.rows.product.redesign

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.TimelineSpacer
import nl.ns.component.planner.trip.rows.composables.TravelTypeIcon
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

@Composable
public fun TripRowProductInfo(
    data: ModalityListItem.ModalityCard,
    onClick: (Action) -> Unit,
    progress: Float,
    modifier: Modifier = Modifier,
    contentEndSpacing: Dp = Dp.Unspecified,
) {
    val cardStatus = data.status

    // Merging descendants makes the whole row read as one accessibility node, and the caller's
    // spacing sets the width of the start column.
    TripRowContent(
        modifier = modifier.semantics(true) {},
        startWidth = contentEndSpacing,
        showEndContent = false,
        startContent = { TravelTypeIcon(type = data.type, duration = data.duration, status = cardStatus) },
        timelineContent = {
            TimelineSpacer(
                progress = progress,
                isDone = when (data.status) {
                    // Cancelled or delay-affected legs draw the timeline as done; since this when
                    // has no else branch, each new status value must be placed in one of these two
                    // groups.
                    TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY, TripStatus.CANCELLED -> true
                    TripStatus.NORMAL, TripStatus.ALTERNATIVE_TRANSPORT, TripStatus.UNSUPPORTED -> false
                },
                type = data.type
            )
        },
        middleContent = {
            ProductInfo(
                info = data.productInfo,
                status = cardStatus,
                onClick = onClick,
                modifier = Modifier.padding(bottom = NesLayout.spacing3 / 2),
                action = data.productInfo.action
            )
        }
    )
}

@PreviewDayNight
@Composable
public fun TrainProductPreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
public fun TrainProductCancelledPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
public fun TrainProductAffectedPreview() {
    NesTheme {
    }
}
