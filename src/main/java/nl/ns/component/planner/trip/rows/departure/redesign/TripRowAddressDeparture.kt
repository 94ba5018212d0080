/*
 * Draws a trip-planner row for departing from an address origin, using the shared three-slot row
 * layout: a time column built from the origin's label, a single-stop timeline marker, and the
 * origin's name in strong body text. The marker's minimum height comes from measuring the name in
 * that same text style. The preview renders the row inside the theme in day and night modes.
 */
package nl.ns.component.planner.trip.rows.departure.redesign

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.redesign.TimelineSingleStop
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.component.planner.trip.rows.time.redesign.TripRowTime
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.TEST_ORIGIN
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.Time
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
internal fun TripRowAddressDeparture(
    origin: ModalityListItem.Origin,
    modifier: Modifier = Modifier,
    contentEndSpacing: Dp = Dp.Unspecified
) {
    // Passing true to semantics merges the children, so accessibility services read the time, the
    // marker and the name as one node.
    TripRowContent(
        modifier = modifier
            .wrapContentHeight()
            .semantics(true) {},
        startWidth = contentEndSpacing,
        startContent = {
            TripRowTime(
                time = Time(origin.label, null, Time.Status.NORMAL),
                status = TripStatus.NORMAL,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        },
        timelineContent = {
            TimelineSingleStop(
                modifier = Modifier
                    .heightIn(min = measureTimelineHeight(text = origin.name))
                    .align(Alignment.TopCenter),
                item = origin,
            )
        },
        middleContent = {
            NesText(
                text = origin.name,
                style = NesTokens.typography.bodyDefaultStrong,
            )
        },
    )
}

// Height of the name text in the name style, so the timeline stretches along with it.
@Composable
private fun measureTimelineHeight(text: String): Dp {
    // The measurer returns pixels, so the current density is needed to convert the height to Dp;
    // with no width constraint passed, the height is that of the text laid out without wrapping.
    return with(LocalDensity.current) {
        rememberTextMeasurer().measure(
            text = text,
            style = NesTokens.typography.bodyDefaultStrong.toTextStyle(),
        ).size.height.toDp()
    }
}

@Composable
@PreviewDayNight
internal fun TripRowAddressDeparturePreview() {
    // NesTheme supplies the values that NesTokens reads in the row.
    NesTheme {
        // Label and name are set to the same long string, which shows how the row handles a long
        // address.
        TripRowAddressDeparture(
            origin = ModalityListItem.Origin(label = "Utrecht Centraal - Jansbuitensingel",
                name = "Utrecht Centraal - Jansbuitensingel", progress = TEST_ORIGIN.progress),
        )
    }
}
