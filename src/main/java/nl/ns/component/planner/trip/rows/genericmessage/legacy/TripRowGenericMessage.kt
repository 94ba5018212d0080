/*
 * Renders a trip row that shows a free-text message beside the trip's timeline line, followed by a
 * divider. TripRowGenericMessage hands a timeline spacer and a text-and-divider column to
 * TripRowContent, which lays them out. The two previews render it inside NesTheme and ProvideClock
 * with test data, once without styling properties and once with them.
 */
package nl.ns.component.planner.trip.rows.genericmessage.legacy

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
import nl.ns.component.planner.timeline.legacy.TimelineSpacer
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
 * The timeline spacer takes its primary styling, stroke width and colour from tripRow, so the
 * message row continues the same leg's line. The text gets no explicit colour (Color.Unspecified),
 * so any colour has to come from its text style, which is defaultTripRowTextStyle with the given
 * properties applied. endPadding is forwarded unchanged as contentEndSpacing.
 */
@Composable
fun TripRowGenericMessage(
    message: String,
    properties: NesProperties?,
    tripRow: TripRow,
    modifier: Modifier = Modifier,
    endPadding: Dp = Dp.Unspecified
) {
    // The timeline column is drawn in timelineContent and the text in middleContent. The divider's top
    // padding matches the spacer above the text, so the message keeps the same gap above and below
    // it.
    TripRowContent(
        // The whole row is read out as one accessibility node
        modifier = modifier.semantics(mergeDescendants = true) { },
        timelineContent = {
            TimelineSpacer(
                Modifier.fillMaxHeight(),
                isPrimary = tripRow.leg.isPrimaryTravelMethod,
                progressStrokeWidth = tripRow.progress(),
                color = tripRow.lineColor(),
            )
        },
        contentEndSpacing = endPadding,
        middleContent = {
            Spacer(Modifier.padding(bottom = NesTheme.dimens.spacing_3))
            NesText(
                message,
                color = Color.Unspecified,
                textStyle = defaultTripRowTextStyle.applyNesProperties(properties)
            )
            NesDivider(
                NesDividerType.Default,
                Modifier.padding(
                    top = NesTheme.dimens.spacing_3,
                    end = NesTheme.dimens.spacing_4
                )
            )
        }
    )
}

@Preview(showBackground = true)
@Composable
fun TripRowGenericMessagePreview() {
    // The row reads its spacing from NesTheme.dimens, so the preview is drawn inside NesTheme.
    NesTheme {
        ProvideClock {
            // Passes null properties to show the message without extra styling. TEST_TRIP_ROW gets
            // TEST_LEG as its leg, and that leg decides whether the timeline is drawn as primary.
            TripRowGenericMessage(
                "Belbus: U dient minimaal een uur voor vertrek te " +
                    "reserveren via het gratis nummer 0800 2802803",
                null,
                TEST_TRIP_ROW.copy(leg = TEST_LEG)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TripRowStyledMessagePreview() {
    NesTheme {
        ProvideClock {
            // The !! throws if the test note has no value. The properties ask for the
            // text-alert-contrast colour token and bold text, to show the styled case next to the
            // plain preview.
            TripRowGenericMessage(
                TEST_NOTE_TRAVEL_ASSISTANCE.value!!,
                NesProperties(
                    color = "text-alert-contrast",
                    styles = NesProperties.Styles(bold = true)
                ),
                TEST_TRIP_ROW.copy(leg = TEST_LEG)
            )
        }
    }
}
