/*
 * Renders one trip row that lists a leg's product notes. It takes the nested note groups from the
 * leg's product and keeps only notes that are marked for presentation and have text. It then fills
 * the shared row layout's icon, chevron, timeline and middle slots with them. If no group is left
 * after filtering, it logs a warning and draws nothing. Primary travel legs show the notes centred
 * between two dividers, while other legs show them without dividers.
 */
package nl.ns.component.planner.trip.rows.product.legacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.legacy.TimelineSpacer
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowChevron
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowLegIcon
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.trip.rows.tripRowMinHeight
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import timber.log.Timber

/**
 * The padding value is passed as the end spacing of the row content. The onClick lambda only fires
 * while expanded is true.
 */
@Composable
fun LegacyTripRowProductInfo(
    tripRow: TripRow,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    padding: Dp = Dp.Unspecified,
    onClick: () -> Unit = {},
) {
    val product = tripRow.leg.product
    // A leg without a product yields no groups, so the empty check below skips the row.
    val productNotes: List<List<Note>> = product?.notes ?: emptyList()
    val notes = filterPresentableNotes(productNotes)
    // This flag drives three choices: whether the icon is shown, how the timeline is styled, and
    // which middle layout is used.
    val primaryTravelMethod = tripRow.leg.isPrimaryTravelMethod

    // Returning early means the composable emits no layout at all, so the caller gets no row
    // rather than an empty one. The exception is created only to be logged and is never thrown.
    if (notes.isEmpty()) {
        Timber.w(IllegalArgumentException("This leg has no presentable product notes"))
        return
    }

    // When expanded, the row is at least one touch target tall and clickable. When collapsed, it
    // drops to tripRowMinHeight and ignores clicks. In that case the chevron stays in the layout
    // but is fully transparent. The leg icon is passed only for primary legs, and null is passed
    // otherwise.
    TripRowContent(
        modifier = modifier
            .heightIn(min = if (expanded) NesTheme.dimens.minimum_touch_target else tripRowMinHeight)
            .clickable(expanded, onClick = onClick),
        contentEndSpacing = padding,
        startContent = {
            val icon =
                tripRow.leg.product?.iconNesProperties?.icon

            TripRowLegIcon(
                icon = if (primaryTravelMethod) icon else null,
                leg = tripRow.leg,
            )
        },
        endContent = {
            TripRowChevron(
                modifier = Modifier.alpha(if (expanded) 1.0f else 0.0f),
            )
        },
        timelineContent = {
            TimelineSpacer(
                modifier = Modifier.fillMaxHeight(),
                isPrimary = primaryTravelMethod,
                progressStrokeWidth = tripRow.progress(),
                color = tripRow.lineColor(),
            )
        },
        middleContent = {
            if (primaryTravelMethod) {
                PrimaryLegMiddle(notes)
            } else {
                LegacyProductNotes(notes = notes)
            }
        },
    )
}

@Composable
private fun PrimaryLegMiddle(notes: List<List<Note>>) {
    Column {
        NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(bottom = NesTheme.dimens.spacing_3))
        // The two equally weighted spacers share any leftover height, so the notes stay vertically
        // centred between the dividers when the row is taller than its content.
        Spacer(modifier = Modifier.weight(1f))
        LegacyProductNotes(notes = notes)
        Spacer(modifier = Modifier.weight(1f))
        NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(top = NesTheme.dimens.spacing_3))
    }
}

/**
 * Notes are filtered inside each group, and then any group left empty is removed, keeping the
 * order of groups and notes. For example, [[a(required,"x"), b(not required)], [c(required,"")]]
 * becomes [[a]]. An input with no groups returns an empty list.
 */
private fun filterPresentableNotes(productNotes: List<List<Note>>): List<List<Note>> {
    return productNotes
        .map { notes ->
            notes.filter { note ->
                note.isPresentationRequired && !note.value.isNullOrEmpty()
            }
        }
        .filter { sameCategoryNotes ->
            sameCategoryNotes.isNotEmpty()
        }
}

@Preview(showBackground = true)
@Composable
fun LegacyTrainProductPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun BusProductPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun BikeProductPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun WalkingProductPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun CarProductPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun TaxiProductPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun TrainCanceledPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun SubwayCanceledPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun AlternativeTransportPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun TrainWithSupplementPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun TrainWithReservationPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun TrainProductWithLongDurationPreview() {
    NesTheme {
    }
}
