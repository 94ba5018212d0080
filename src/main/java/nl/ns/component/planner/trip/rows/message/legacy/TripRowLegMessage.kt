/*
 * Draws one message row inside a trip leg: the message style's icon at the start, a timeline
 * spacer that continues the leg's line, the message text with a divider below it, and a chevron at
 * the end. Whether the row can be clicked depends only on the message's external id. That one flag
 * sets three things: the minimum height, whether the click handler is active, and whether the
 * chevron is visible. The previews render sample rows inside NesTheme.
 */
package nl.ns.component.planner.trip.rows.message.legacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.legacy.TimelineSpacer
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowChevron
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowIcon
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.framework.nessiex.properties.applyNesProperties
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

/**
 * Placed on the message text so UI tests can find that node.
 */
const val TEST_TAG_LEG_MESSAGE_TEXT = "leg_message_text"

/**
 * A trip message for specific [tripRow]s.
 *
 * @param message Message to display.
 * @param tripRow Current trip row.
 * @param modifier [Modifier] to apply to this layout node.
 * @param onMessageClick Callback for click events on the messages.
 */
@Suppress("LongMethod")
@Composable
fun TripRowLegMessage(
    message: Message,
    tripRow: TripRow,
    modifier: Modifier = Modifier,
    measurePadding: Dp = Dp.Unspecified,
    onMessageClick: (Message) -> Unit = {}
) {
    // A null, empty or whitespace-only externalId makes the row inert: it gets no minimum height,
    // the click handler is disabled and the chevron is fully transparent.
    val isClickable = !message.externalId.isNullOrBlank()

    // Only clickable messages need the minimum touch target height
    val minHeight = if (isClickable) {
        NesTheme.dimens.minimum_touch_target
    } else {
        Dp.Unspecified
    }

    // measurePadding is passed straight through as the end spacing of the content, and its default
    // Dp.Unspecified is forwarded unchanged. The chevron is hidden with alpha 0 rather than left
    // out, so it still takes up its space and the text width stays the same whether or not the row
    // is clickable.
    TripRowContent(
        modifier = modifier.heightIn(min = minHeight)
            .clickable(isClickable) { onMessageClick(message) },
        contentEndSpacing = measurePadding,
        startContent = { TripRowIcon(properties = message.style) },
        timelineContent = {
            TimelineSpacer(
                modifier = Modifier.fillMaxHeight(),
                isPrimary = tripRow.leg.isPrimaryTravelMethod,
                progressStrokeWidth = tripRow.progress(),
                color = tripRow.lineColor(),
            )
        },
        middleContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This spacer and the one below it share the leftover height equally. When the
                // touch-target minimum is taller than the content, this keeps the text centred and
                // pushes the divider to the bottom of the row.
                Spacer(Modifier.weight(1F))
                LegMessageText(
                    message = message,
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_3)
                )
                Spacer(Modifier.weight(1F))
                NesDivider(
                    type = NesDividerType.Default,
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_3)
                )
            }
        },
        endContent = { TripRowChevron(modifier = Modifier.alpha(if (isClickable) 1F else 0F)) }
    )
}

/**
 * The colour is left unspecified so that it comes from the default row text style after the
 * message's own style properties are applied to it.
 */
@Composable
private fun LegMessageText(
    message: Message,
    modifier: Modifier = Modifier
) {
    NesText(
        text = message.text,
        modifier = modifier.testTag(TEST_TAG_LEG_MESSAGE_TEXT),
        color = Color.Unspecified,
        style = defaultTripRowTextStyle.applyNesProperties(message.style)
    )
}

/**
 * Each preview wraps a sample-row builder in NesTheme, so that theme dimensions such as the
 * touch-target minimum and spacing resolve.
 */
@Preview(showBackground = true)
@Composable
fun DisruptionMessagePreview() = NesTheme { disruptionMessagePreview() }

@Preview(showBackground = true)
@Composable
fun DisruptionMessageSecondaryPreview() = NesTheme { walkDisruptionPreview() }

@Preview(showBackground = true)
@Composable
fun ShortenedMessagePreview() = NesTheme { shorterStockPreview() }

@Preview(showBackground = true)
@Composable
fun ShortenedMessageSecondaryPreview() = NesTheme { shorterStockWalkPreview() }
