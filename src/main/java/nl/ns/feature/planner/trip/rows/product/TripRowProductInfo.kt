/*
 * Draws one trip-planner row showing a leg's product notes, with the leg icon, a timeline segment
 * and a chevron placed by TripRowContent. The notes are cleaned by filterPresentableNotes first,
 * and if none remain the row logs a warning and draws nothing. Primary legs show the notes framed
 * by dividers and centred vertically, while other legs show them directly. The previews at the end
 * render the row for a range of sample trip rows.
 */
package nl.ns.feature.planner.trip.rows.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.TimelineNodeSpacer
import nl.ns.component.planner.trip.content.TripRowContent
import nl.ns.component.planner.trip.overrideColor
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.feature.planner.trip.rows.composables.TripRowChevron
import nl.ns.feature.planner.trip.rows.composables.TripRowLegIcon
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import timber.log.Timber

@Composable
fun TripRowProductInfo(
    tripRow: TripRow,
    modifier: Modifier = Modifier,
    clickable: Boolean = true,
    onClick: () -> Unit = {},
) {
    // A leg without a product gets an empty list through orEmpty, so it reaches the early return
    // below.
    val presentableNotes = tripRow.leg.product?.notes.orEmpty().filterPresentableNotes()
    val isPrimary = tripRow.leg.isPrimaryTravelMethod()

    // Returning here leaves the caller with no content at all, not a placeholder row. The warning
    // is logged with an exception object, so the log carries a stack trace.
    if (presentableNotes.isEmpty()) {
        Timber.w(IllegalArgumentException("This leg has no presentable product notes"))
        return
    }

    // Dp.Unspecified makes heightIn set no minimum, so a non-clickable row shrinks to its content.
    // The chevron further down is hidden with alpha 0 instead of being removed, so the row keeps
    // its width either way.
    val touchTargetSize = if (clickable) NesTheme.dimens.minimum_touch_target else Dp.Unspecified

    TripRowContent(
        modifier
            .heightIn(min = touchTargetSize)
            .clickable(clickable, onClick = onClick),
        startIcon = {
            TripRowLegIcon(
                icon = tripRow.leg.product?.iconNesProperties?.icon,
                duration = tripRow.leg.duration,
                iconTint = overrideColor(leg = tripRow.leg),
            )
        },
        timeline = {
            TimelineNodeSpacer(
                Modifier.fillMaxHeight(),
                isPrimary,
                tripRow.progress(),
                tripRow.lineColor(),
                tripRow.disabled,
            )
        },
        middle = {
            if (isPrimary) {
                PrimaryLegMiddle(presentableNotes)
            } else {
                ProductNotes(presentableNotes)
            }
        },
        endIcon = {
            TripRowChevron(modifier = Modifier.alpha(if (clickable) 1f else 0f))
        },
    )
}

/**
 * The ColumnScope receiver is needed for Modifier.weight on the spacers.
 */
@Composable
private fun ColumnScope.PrimaryLegMiddle(presentableNotes: List<List<Note>>) {
    NesDivider(NesDividerType.default, modifier = Modifier.padding(bottom = NesTheme.dimens.spacing_3))

    // Both spacers have weight 1f, so leftover height is split evenly and the notes sit centred
    // between the two dividers.
    Spacer(Modifier.weight(1f))

    ProductNotes(presentableNotes)

    Spacer(Modifier.weight(1f))

    NesDivider(NesDividerType.default, modifier = Modifier.padding(top = NesTheme.dimens.spacing_3))
}

/**
 * Keeps notes that must be presented and have a non-empty value, then drops legs left with
 * nothing. For example, [[a(required, "x"), b(not required)], [c(required, "")]] becomes [[a]]. An
 * input of only c becomes [], which triggers the early return.
 */
private fun List<List<Note>>.filterPresentableNotes() = this.map { notesOfLeg -> notesOfLeg.filter { it.isPresentationRequired && !it.value.isNullOrEmpty() } }.filter { it.isNotEmpty() }

/**
 * The previews rely on the defaults, clickable = true and a no-op onClick, so each one shows the
 * visible chevron and the touch-target minimum height.
 */
@Preview(showBackground = true)
@Composable
fun WalkingProductPreview() = NesTheme { Preview { TripRowProductInfo(it.walkTripRow) } }

@Preview(showBackground = true)
@Composable
fun BikeProductPreview() = NesTheme { Preview { TripRowProductInfo(it.bikeTripRow) } }

@Preview(showBackground = true)
@Composable
fun BusProductPreview() = NesTheme { Preview { TripRowProductInfo(it.busTripRow) } }

@Preview(showBackground = true)
@Composable
fun CarProductPreview() = NesTheme { Preview { TripRowProductInfo(it.carTripRow) } }

@Preview(showBackground = true)
@Composable
fun TaxiProductPreview() = NesTheme { Preview { TripRowProductInfo(it.taxiTripRow) } }

@Preview(showBackground = true)
@Composable
fun TrainProductPreview() = NesTheme { Preview { TripRowProductInfo(it.trainTripRow) } }

@Preview(showBackground = true)
@Composable
fun TrainWithReservationPreview() = NesTheme { Preview { TripRowProductInfo(it.trainWithReservationTripRow) } }

@Preview(showBackground = true)
@Composable
fun TrainWithSupplementPreview() = NesTheme { Preview { TripRowProductInfo(it.trainWithSupplementTripRow) } }

@Preview(showBackground = true)
@Composable
fun TrainCanceledPreview() = NesTheme { Preview { TripRowProductInfo(it.canceledTrainTripRow) } }

@Preview(showBackground = true)
@Composable
fun AlternativeTransportPreview() = NesTheme { Preview { TripRowProductInfo(it.alternativeTransportTripRow) } }

@Preview(showBackground = true)
@Composable
fun SubwayCanceledPreview() = NesTheme { Preview { TripRowProductInfo(it.canceledSubwayTripRow) } }

@Preview(showBackground = true)
@Composable
fun TrainProductWithLongDurationPreview() = NesTheme { Preview { TripRowProductInfo(it.trainProductLongDuration) } }
