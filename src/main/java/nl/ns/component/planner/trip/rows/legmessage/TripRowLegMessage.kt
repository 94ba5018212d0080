/*
 * Draws one message row inside a trip leg: a style icon, a timeline segment and a coloured info
 * card holding the message text. TripRowLegMessage fills the icon, spacer and card slots of
 * TripRowContent. The spacer takes its primary flag, progress, line colour and disabled state from
 * the TripRow, so the line stays continuous with the rows around it. Whether the message has an
 * external id decides three things: the row's minimum height, the card's click handler and the
 * trailing chevron. LegMessageText renders the text itself, and the previews show disruption and
 * shortened messages for primary and secondary travel methods.
 */
package nl.ns.component.planner.trip.rows.legmessage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.common.compose.getColorForName
import nl.ns.component.planner.timeline.TimelineSpacer
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.rows.composables.TripRowChevron
import nl.ns.component.planner.trip.rows.composables.TripRowIcon
import nl.ns.component.planner.trip.rows.content.TripRowContent
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.component.planner.trip.rows.info.InfoCard
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.framework.nessiex.properties.applyNesProperties
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

@Composable
fun TripRowLegMessage(
    message: Message,
    tripRow: TripRow,
    modifier: Modifier = Modifier,
    minHeight: Dp = Dp.Unspecified,
    onMessage: (Message) -> Unit = {},
) {
    // A null, empty or whitespace-only externalId makes the message non-clickable, so only
    // messages with real id text can be opened.
    val isClickable = !message.externalId.isNullOrBlank()
    TripRowContent(
        modifier = modifier
            .heightIn(
                min = if (isClickable) {
                    // Tappable rows are at least the theme's minimum touch-target height. The
                    // separate minHeight argument still reaches TripRowContent in both cases.
                    NesTheme.dimens.minimum_touch_target
                } else {
                    // Non-clickable rows get no minimum from this modifier, so their height comes
                    // from minHeight and the content.
                    Dp.Unspecified
                },
            ),
        minHeight = minHeight,
        showDivider = false,
        icon = {
            TripRowIcon(
                tripRowStyle = message.style,
            )
        },
        spacer = {
            TimelineSpacer(
                modifier = Modifier.fillMaxHeight(),
                isPrimary = tripRow.leg.isPrimaryTravelMethod(),
                progress = tripRow.progress(),
                color = tripRow.lineColor(),
                isDisabled = tripRow.disabled,
            )
        },
        infoCard = {
            val colorForName = getColorForName(message.style?.color)
            InfoCard(
                modifier = Modifier
                    .padding(vertical = NesLayout.spacing2)
                    .then(
                        if (isClickable) {
                            // The tap hands the same message back to onMessage. The default
                            // onMessage is a no-op, so a caller must supply one for the tap to do
                            // anything.
                            Modifier.clickable { onMessage(message) }
                        } else {
                            // The bare Modifier keeps the then() chain unchanged, so the card gets
                            // its vertical padding but no click handling.
                            Modifier
                        },
                    ),
                color = colorForName,
                content = {
                    Row(
                        modifier = Modifier.padding(
                            horizontal = NesLayout.spacing3,
                            vertical = NesLayout.spacing2,
                        ),
                        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing3),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the text all the width the chevron does not use, so
                        // long text wraps instead of pushing the chevron off the card.
                        LegMessageText(message = message, modifier = Modifier.weight(1f))

                        if (isClickable) {
                            // The chevron is drawn on the card's own colour, which getColorForName
                            // derives from the message style.
                            TripRowChevron(
                                backgroundColor = colorForName,
                            )
                        }
                    }
                },
            )
        },
    )
}

@Composable
fun LegMessageText(message: Message, modifier: Modifier = Modifier) {
    // The style comes from the default trip-row text style with the message's own style properties
    // applied on top, and the colour is passed as Color.Unspecified rather than a fixed value.
    NesText(
        text = message.text,
        style = defaultTripRowTextStyle.applyNesProperties(message.style),
        modifier = modifier.testTag(TEST_TAG_LEG_MESSAGE_TEXT),
        color = Color.Unspecified,
    )
}

/**
 * Tests in this module can find the message text node through this tag.
 */
internal const val TEST_TAG_LEG_MESSAGE_TEXT = "leg_message_text"

@Preview(showBackground = true)
@Composable
fun DisruptionMessagePreview() {
    // The preview needs NesTheme because the row reads NesTheme.dimens for its touch-target
    // height.
    NesTheme {
        PreviewDisruptionMessageRow(
            modifier = Modifier.padding(vertical = NesLayout.spacing3),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DisruptionMessageSecondaryPreview() {
    NesTheme {
        // This is the same disruption row with isPrimaryTravelMethod set to false.
        PreviewDisruptionMessageRow(
            modifier = Modifier.padding(vertical = NesLayout.spacing3),
            isPrimaryTravelMethod = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ShortenedMessagePreview() {
    NesTheme {
        // The shortened-message previews mirror the disruption pair.
        PreviewShortenedMessageRow(
            modifier = Modifier.padding(vertical = NesLayout.spacing3),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ShortenedMessageSecondaryPreview() {
    NesTheme {
        PreviewShortenedMessageRow(
            modifier = Modifier.padding(vertical = NesLayout.spacing3),
            isPrimaryTravelMethod = false,
        )
    }
}
