/*
 * Renders one message row inside a trip's timeline, placed under a leg. The row is clickable only
 * when the message carries a non-blank external id: that one flag sets the minimum height, enables
 * the click and shows or hides the chevron. The timeline line on the left is drawn from the
 * TripRow's leg, progress, line colour and disabled state, so it stays continuous with the rows
 * around it. The message text itself is drawn by a private helper. The previews show each message
 * kind in Primary and Secondary style.
 */
package nl.ns.feature.planner.trip.rows.legmessage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.TimelineNodeSpacer
import nl.ns.component.planner.trip.content.TripRowContent
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.feature.planner.trip.rows.composables.TripRowChevron
import nl.ns.feature.planner.trip.rows.composables.TripRowIcon
import nl.ns.feature.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.framework.nessiex.properties.applyNesProperties
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

/**
 * Tapping the row passes the whole Message back through onClick, so the caller decides what the
 * external id leads to; the default handler does nothing.
 */
@Composable
fun TripRowLegMessage(
    message: Message,
    tripRow: TripRow,
    modifier: Modifier = Modifier,
    onClick: (Message) -> Unit = {},
) {
    val externalId = message.externalId
    // A null, empty or whitespace-only external id gives a row that does not react to taps, for
    // example externalId = "  " gives isClickable = false.
    val isClickable = !externalId.isNullOrBlank()
    // The caller's modifier is extended rather than replaced, so its padding or width still
    // applies before the height rule and the click handler.
    val mainModifier = modifier.heightIn(
        min = if (isClickable) {
            // Only a clickable row is forced to at least the theme's touch-target height, so it
            // stays large enough to tap.
            NesTheme.dimens.minimum_touch_target
        } else {
            // Dp.Unspecified leaves the lower bound open, so a non-clickable row is only as tall
            // as its content.
            Dp.Unspecified
        }
    ).clickable(enabled = isClickable) { onClick(message) }

    TripRowContent(
        modifier = mainModifier,
        indicator = { TripRowIcon(message.style) },
        routeLine = {
            TimelineNodeSpacer(
                modifier = Modifier.fillMaxHeight(),
                method = tripRow.leg.isPrimaryTravelMethod,
                transferProgress = tripRow.progress(),
                lineColor = tripRow.lineColor(),
                isDisabled = tripRow.disabled,
            )
        },
        content = {
            Spacer(modifier = Modifier.weight(1f))
            LegMessageText(
                message = message,
                modifier = Modifier.padding(top = NesTheme.dimens.spacing_3),
            )
            Spacer(modifier = Modifier.weight(1f))
            NesDivider(
                modifier = Modifier.padding(top = NesTheme.dimens.spacing_3),
                type = NesDividerType.default,
            )
        },
        // The chevron keeps its space but is hidden when the message has no link
        chevron = { TripRowChevron(modifier = Modifier.alpha(if (isClickable) 1f else 0f)) }
    )
}

/**
 * The text style starts from the shared trip-row default and is then combined with the message's
 * own style, so Primary and Secondary messages differ only through Message.style.
 */
@Composable
private fun LegMessageText(message: Message, modifier: Modifier = Modifier) {
    NesText(
        text = message.text,
        modifier = modifier.testTag("leg_message_text"),
        color = Color.Unspecified,
        textStyle = defaultTripRowTextStyle applyNesProperties message.style,
    )
}

/**
 * Each pair of previews shows the same text once in Primary and once in Secondary style, so the
 * two styles can be compared side by side.
 */
@Preview(showBackground = true)
@Composable
fun ShortenedMessagePreview() {
    // The row reads its sizes from NesTheme.dimens, so every preview wraps it in NesTheme.
    NesTheme {
        TripRowLegMessage(
            message = Message(
                style = Message.Style.Primary,
                text = "Shortened route message (shortened message); Taalicoon: message for non-Dutch speaking people about shortened route."
            ),
            tripRow = createTestTripRow(TRAIN),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ShortenedMessageSecondaryPreview() {
    NesTheme {
        TripRowLegMessage(
            message = Message(
                style = Message.Style.Secondary,
                text = "Shortened route message (shortened message); Taalicoon: message for non-Dutch speaking people about shortened route."
            ),
            tripRow = createTestTripRow(TRAIN),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DisruptionMessagePreview() {
    NesTheme {
        TripRowLegMessage(
            message = Message(
                style = Message.Style.Primary,
                text = "Disruption message; Single train for each route with call at (call at).",
            ),
            tripRow = createTestTripRow(TRAIN),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DisruptionMessageSecondaryPreview() {
    NesTheme {
        TripRowLegMessage(
            message = Message(
                style = Message.Style.Secondary,
                text = "Disruption message; Single train for each route with call at (call at).",
            ),
            tripRow = createTestTripRow(TRAIN),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview(showBackground = true)
@Composable
fun MaintenanceMessagePreview() {
    NesTheme {
        TripRowLegMessage(
            message = Message(
                style = Message.Style.Primary,
                text = "Maintenance message; Single train for each route with call at (call at).",
            ),
            tripRow = createTestTripRow(TRAIN),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview(showBackground = true)
@Composable
fun MaintenanceMessageSecondaryPreview() {
    NesTheme {
        TripRowLegMessage(
            message = Message(
                style = Message.Style.Secondary,
                text = "Maintenance message; Single train for each route with call at (call at).",
            ),
            tripRow = createTestTripRow(TRAIN),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
