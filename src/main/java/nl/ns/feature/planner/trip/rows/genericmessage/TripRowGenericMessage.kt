/*
 * Draws one trip-planner row that shows a free-text message beside a timeline column, plus two
 * previews of it. The left side is a timeline spacer whose icon, progress, line color and disabled
 * look all come from the given TripRow. The right side stacks a gap, the message text and a
 * divider. The message style is the default trip row text style with the optional NesProperties
 * applied on top.
 */
package nl.ns.feature.planner.trip.rows.genericmessage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.timeline.TimelineNodeSpacer
import nl.ns.component.planner.trip.content.TripRowContent
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_TRAVEL_ASSISTANCE
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.feature.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.framework.nessiex.properties.applyNesProperties
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

/**
 * The timeline icon appears only when the row's leg is the primary travel method. The text color
 * is left as Color.Unspecified, so its look comes from the combined style. The divider is inset
 * 16dp from the end and sits 12dp below the text, matching the 12dp gap above it.
 */
@Composable
fun TripRowGenericMessage(message: String, properties: NesProperties?, tripRow: TripRow, modifier: Modifier = Modifier) {
    // The whole row is read as a single accessibility node
    TripRowContent(modifier = modifier.semantics(mergeDescendants = true) { }, leftSide = {
        TimelineNodeSpacer(
            modifier = Modifier.fillMaxHeight(),
            showIcon = tripRow.leg.isPrimaryTravelMethod,
            progress = tripRow.progress(),
            lineColor = tripRow.lineColor(),
            isDisabled = tripRow.disabled
        )
    }, content = {
        Spacer(Modifier.padding(bottom = 12.dp))
        NesText(
            text = message,
            color = Color.Unspecified,
            style = defaultTripRowTextStyle.applyNesProperties(properties)
        )
        NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(end = 16.dp, top = 12.dp))
    })
}

/**
 * Shows the plain case: properties is null, so only the default trip row style is used.
 */
@Composable
@Preview(showBackground = true)
fun TripRowGenericMessagePreview() {
    NesTheme {
        ProvideClock {
            // The test trip row is copied with its leg replaced by TEST_LEG, so the timeline state
            // comes from that leg.
            TripRowGenericMessage(
                    message = "Belbus: U dient minimaal een uur voor vertrek te reserveren via het gratis nummer 0800 1234567",
                    properties = null,
                    tripRow = nl.ns.feature.planner.trip.models.TEST_TRIP_ROW.copy(
                            leg = TEST_LEG
                    )
            )
        }
    }
}

/**
 * Shows the styled case: a foreground color token and bold text are applied over the default
 * style.
 */
@Composable
@Preview(showBackground = true)
fun TripRowStyledMessagePreview() {
    NesTheme {
        ProvideClock {
            // The message uses !!, so this preview throws if the test note's value is null.
            TripRowGenericMessage(
                TEST_NOTE_TRAVEL_ASSISTANCE.value!!,
                NesProperties(
                    foregroundColor = "text-alert-contrast",
                    styles = NesProperties.Styles(
                        isBold = true,
                    ),
                ),
                tripRow = nl.ns.feature.planner.trip.models.TEST_TRIP_ROW.copy(
                        leg = TEST_LEG
                )
            )
        }
    }
}
