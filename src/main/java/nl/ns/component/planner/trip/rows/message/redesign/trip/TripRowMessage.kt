/*
 * Renders one message row of a trip timeline: an optional icon in the start column, a timeline
 * segment in the middle and an info card holding the message text. TripRowMessage fills three
 * slots of TripRowContent. Three private extensions on the message type choose the icon, its tint
 * and the card style, so one type value drives all three. The trip status alone decides whether
 * the timeline segment is drawn as cancelled. A tap reaches the caller only when the message
 * carries an action, and four previews render sample messages.
 */
package nl.ns.component.planner.trip.rows.message.redesign.trip

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.TimelineSpacer
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.component.planner.trip.rows.info.InfoCard
import nl.ns.component.planner.trip.rows.info.InfoCardType
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.CardMessage
import nl.ns.lib.tripdetails.domain.model.modality.card.CardMessage.Message
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

internal const val TEST_TAG_LEG_MESSAGE_TEXT = "leg_message_text"

/**
 * The status, not the message type, feeds the timeline; progress and travel type go unchanged to
 * TimelineSpacer, and timeBoxWidth becomes the start column width.
 */
@Composable
internal fun TripRowMessage(
    message: CardMessage.Message,
    progress: Float,
    type: TravelType,
    status: TripStatus,
    modifier: Modifier = Modifier,
    timeBoxWidth: Dp = Dp.Unspecified,
    onClick: (Action) -> Unit,
) {
    // Shared vertical padding for the icon and the info card
    val verticalPadding = NesLayout.spacing3 / 2
    // Merging descendants makes accessibility services treat the icon and the card text as one
    // node.
    TripRowContent(
        modifier = modifier.semantics(mergeDescendants = true) {},
        startWidth = timeBoxWidth,
        showEndContent = false,
        startContent = {
            message.type.toIconResId()?.let { iconResId ->
                NesIcon(
                    resId = iconResId,
                    modifier = Modifier.padding(vertical = verticalPadding),
                    type = NesIconType.Cropped,
                    tint = message.type.toNesIconTint(),
                )
            }
        },
        timelineContent = {
            val isCancelled = when (status) {
                // The when has no else branch, so a new TripStatus value fails to compile until it
                // is sorted into one of these groups; for example, CANCELLED gives true and
                // ALTERNATIVE_TRANSPORT gives false.
                TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY, TripStatus.CANCELLED -> true
                TripStatus.NORMAL, TripStatus.ALTERNATIVE_TRANSPORT, TripStatus.UNSUPPORTED -> false
            }
            TimelineSpacer(progress, isCancelled, type)
        },
        middleContent = {
            InfoCard(
                type = message.type.toInfoCardType(),
                text = message.text,
                modifier = Modifier.padding(vertical = verticalPadding),
                onClick = message.action?.let { action ->
                    {
                        // This wrapper exists only when the message has an action; with a null
                        // action, InfoCard receives a null onClick.
                        onClick(action)
                    }
                },
            )
        },
    )
}

/**
 * NEUTRAL and UNSUPPORTED also get the info tint, but toIconResId returns null for them, so no
 * icon uses it.
 */
@Composable
private fun CardMessage.Message.Type.toNesIconTint(): Color {
    return when (this) {
        Message.Type.ATTENTION -> NesTokens.colors.systemAttentionDefault
        Message.Type.CRITICAL -> NesTokens.colors.systemCriticalDefault
        Message.Type.INFO,
        Message.Type.NEUTRAL,
        Message.Type.UNSUPPORTED,
        -> NesTokens.colors.systemInfoDefault
    }
}

/**
 * A null result leaves the start column empty. ATTENTION and CRITICAL share the alert icon and
 * differ only by the tint from toNesIconTint.
 */
private fun CardMessage.Message.Type.toIconResId(): Int? {
    return when (this) {
        Message.Type.ATTENTION,
        Message.Type.CRITICAL,
        -> R.drawable.ic_nes_32x32_alert_thick_filled

        Message.Type.INFO -> R.drawable.ic_nes_32x32_info_thick_filled
        Message.Type.NEUTRAL,
        Message.Type.UNSUPPORTED,
        -> null
    }
}

/**
 * UNSUPPORTED falls back to the neutral card, in the same way that it gets no icon.
 */
private fun CardMessage.Message.Type.toInfoCardType(): InfoCardType {
    return when (this) {
        Message.Type.ATTENTION -> InfoCardType.ATTENTION
        Message.Type.CRITICAL -> InfoCardType.CRITICAL
        Message.Type.INFO -> InfoCardType.INFO
        Message.Type.NEUTRAL,
        Message.Type.UNSUPPORTED,
        -> InfoCardType.NEUTRAL
    }
}

/**
 * A CRITICAL message shows the alert icon in the critical tint, and NORMAL status draws an
 * uncancelled timeline.
 */
@PreviewDayNight
@Composable
fun ShortenedTrainMessagePreview() {
    NesTheme {
        TripRowMessage(
            message = Message(
                text = "Delen van de trein zijn afgekoppeld.",
                type = Message.Type.CRITICAL,
                action = null,
            ),
            progress = 0f,
            type = TravelType.TRAIN_FAST,
            status = TripStatus.NORMAL,
            onClick = {},
        )
    }
}

/**
 * A NEUTRAL message shows no icon, while AFFECTED_BY_CANCELLATION_OR_DELAY draws the timeline as
 * cancelled.
 */
@Preview(showBackground = true)
@Composable
fun CyclingDistanceMessagePreview() {
    NesTheme {
        TripRowMessage(
            message = Message(
                text = "Maximale fietsafstand: 8 km (volledige ritafstand: 9.1 km).",
                type = Message.Type.NEUTRAL,
                action = null,
            ),
            progress = 0f,
            type = TravelType.BIKE,
            status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
            onClick = {},
        )
    }
}

/**
 * An INFO message shows the info icon; ALTERNATIVE_TRANSPORT maps to false, so the bus timeline is
 * not cancelled.
 */
@Preview(showBackground = true)
@Composable
fun DisruptionMessagePreview() {
    NesTheme {
        TripRowMessage(
            message = Message(
                text = "Door hinder op A10 Noord tussen Coen De Koninghweg en Tuindorpplein bus 310 als umgleitung.",
                type = Message.Type.INFO,
                action = null,
            ),
            progress = 0f,
            type = TravelType.BUS,
            status = TripStatus.ALTERNATIVE_TRANSPORT,
            onClick = {},
        )
    }
}

/**
 * A long NEUTRAL text with NORMAL status gives a row with no icon and an uncancelled timeline.
 */
@Preview(showBackground = true)
@Composable
fun OnlyDuringSchoolDaysMessagePreview() {
    NesTheme {
        TripRowMessage(
            message = Message(
                text = "Let op, dit vervoersbewijs is uitsluitend geldig op maandag, dinsdag, woensdag, vrijdag. In de schoolvakanties en schoolvrije dagen is dit vervoersbewijs alleen geldig achter het groene blokje xx.",
                type = Message.Type.NEUTRAL,
                action = null,
            ),
            progress = 0f,
            type = TravelType.BUS,
            status = TripStatus.NORMAL,
            onClick = {},
        )
    }
}
