/*
 * Renders a trip-planner row that shows one text message next to a timeline segment, plus two
 * previews of it. The timeline column takes its primary-or-not look, progress, colour and disabled
 * state from the given TripRow and its leg. The content column stacks top spacing, the message and
 * a divider. Text styling starts from the shared default trip-row style and passes the optional
 * NesProperties to applyNesProperties. One preview uses null properties and the other uses a
 * colour token with bold.
 */
package nl.ns.component.planner.trip.rows.genericmessage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.timeline.TimelineSpacer
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.framework.nessiex.properties.applyNesProperties
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_TRAVEL_ASSISTANCE
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

/**
 * The height is passed unchanged to TripRowContent, so Dp.Unspecified leaves the row's height to
 * that component.
 */
@Composable
fun TripRowGenericMessage(
    message: String,
    properties: NesProperties?,
    tripRow: TripRow,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Unspecified
) {
    // The timeline spacer uses fillMaxHeight, so its line spans whatever height the content column
    // gives the row.
    TripRowContent(
        // Reads the whole row as one accessibility node
        modifier = modifier.semantics(mergeDescendants = true) { },
        height = height,
        timeline = {
            TimelineSpacer(
                modifier = Modifier.fillMaxHeight(),
                isMainTravelOption = tripRow.leg.isPrimaryTravelMethod,
                progress = tripRow.progress(),
                color = tripRow.lineColor(),
                disabled = tripRow.disabled
            )
        },
        content = {
            Spacer(Modifier.padding(bottom = NesTheme.dimens.spacing_3))
            NesText(
                text = message,
                color = Color.Unspecified,
                style = defaultTripRowTextStyle.applyNesProperties(properties)
            )

            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.padding(end = NesTheme.dimens.spacing_4, top = NesTheme.dimens.spacing_3)
            )
        },
    )
}

@Preview(showBackground = true)
@Composable
fun TripRowGenericMessagePreview() {
    // The content reads NesTheme.dimens for its spacing, so each preview renders inside NesTheme.
    NesTheme {
        ProvideClock {
            // The copy swaps in TEST_LEG, and the timeline then reads that leg's
            // isPrimaryTravelMethod.
            TripRowGenericMessage(
                message = "Belbus: U dient minimaal een uur voor vertrek te reserveren via het gratis nummer 0800 2802803",
                properties = null,
                tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TripRowStyledMessagePreview() {
    NesTheme {
        ProvideClock {
            // The !! makes this preview throw if the test note's value is null.
            TripRowGenericMessage(
                message = TEST_NOTE_TRAVEL_ASSISTANCE.value!!,
                properties = NesProperties(
                    color = "text-alert-contrast",
                    styles = NesProperties.Styles(bold = true)
                ),
                tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG)
            )
        }
    }
}
