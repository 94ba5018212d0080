/*
 * Draws the arrival row for an address destination in a trip, filling the three slots of
 * TripRowContent from one Destination: its label as the time, a single-stop timeline marker and
 * its name. The destination's TripStatus is passed to the time and, through the private
 * textDecoration mapping, decides whether the name is struck through. Three day/night previews
 * render the same time and name with normal, cancelled and affected statuses.
 */
package nl.ns.component.planner.trip.rows.arrival.redesign

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.redesign.TimelineSingleStop
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.component.planner.trip.rows.time.redesign.TripRowTime
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Destination
import nl.ns.lib.tripdetails.domain.model.TEST_DESTINATION
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.Time
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * The label is wrapped in a Time with a null second argument and NORMAL time status, so the row's
 * cancellation or delay state reaches TripRowTime only through destination.status.
 */
@Composable
public fun TripRowAddressArrival(
    destination: Destination,
    modifier: Modifier = Modifier,
    contentEndSpacing: Dp = Dp.Unspecified
) {
    // contentEndSpacing is passed as startWidth, so despite its name it sizes the start slot that
    // holds the time.
    TripRowContent(
        // The row's children are merged into a single accessibility node
        modifier = modifier.semantics(mergeDescendants = true) { },
        startWidth = contentEndSpacing,
        startContent = {
            TripRowTime(
                time = Time(destination.label, null, Time.Status.NORMAL),
                status = destination.status,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        },
        timelineContent = {
            TimelineSingleStop(
                modifier = Modifier.align(Alignment.TopCenter),
                item = destination
            )
        },
        middleContent = {
            NesText(
                text = destination.name,
                style = NesTokens.typography.bodyDefaultStrong,
                textDecoration = destination.status.textDecoration()
            )
        }
    )
}

@Composable
@PreviewDayNight
fun TripRowAddressArrivalDefaultPreview() = NesTheme {
    // Only label and name are overridden, so the status stays whatever TEST_DESTINATION carries.
    val destination = TEST_DESTINATION.copy(label = "09:40", name = "Catharijnesingel Oude Gracht")
    Column {
        Box {
            TripRowAddressArrival(
                modifier = Modifier.fillMaxWidth(),
                destination = destination
            )
        }
    }
}

@Composable
@PreviewDayNight
fun TripRowAddressArrivalCancelledPreview() = NesTheme {
    // CANCELLED maps to LineThrough, so this preview shows the name struck through.
    val destination = TEST_DESTINATION.copy(
        label = "09:40",
        name = "Catharijnesingel Oude Gracht",
        status = TripStatus.CANCELLED
    )
    Column {
        Box {
            TripRowAddressArrival(
                modifier = Modifier.fillMaxWidth(),
                destination = destination
            )
        }
    }
}

@Composable
@PreviewDayNight
fun TripRowAddressArrivalAffectedPreview() = NesTheme {
    // This status also maps to LineThrough, so the name here is struck through just like in the
    // cancelled preview.
    val destination = TEST_DESTINATION.copy(
        label = "09:40",
        name = "Catharijnesingel Oude Gracht",
        status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY
    )
    Column {
        Box {
            TripRowAddressArrival(
                modifier = Modifier.fillMaxWidth(),
                destination = destination
            )
        }
    }
}

/**
 * Returns null for every status not listed, which leaves the name without decoration.
 */
private fun TripStatus.textDecoration(): TextDecoration? =
    when (this) {
        TripStatus.CANCELLED,
        TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY -> TextDecoration.LineThrough
        else -> null
    }
