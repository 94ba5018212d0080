/*
 * Draws one message row of a transfer step in the trip timeline, using three slots of
 * TripRowContent: a type-specific icon, a StepTimeLine segment and the message body. The row's
 * index and the list size decide whether it is first or last. That choice sets both the timeline
 * line flags and the outer padding of the body. The message type picks the icon and tint in
 * MessageIcon, and chooses between plain caption text and an InfoCard whose style comes from
 * toInfoCardType. An obsolete trip status highlights the timeline and strikes through plain text.
 */
package nl.ns.component.planner.trip.rows.transfer.redesign.row

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.StepTimeLine
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.component.planner.trip.rows.info.InfoCard
import nl.ns.component.planner.trip.rows.info.InfoCardType
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.isObsolete
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage.HighlightType
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage.HighlightType.ATTENTION
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage.HighlightType.CRITICAL
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage.HighlightType.INFO
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage.HighlightType.OV_TRANSFER
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage.HighlightType.UNSUPPORTED
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Builds the row from a message, a timeline progress value and the row's position among size rows.
 * onClick is passed only to the InfoCard branch, and rowPadding becomes the width of the start
 * slot that holds the icon.
 */
@Composable
fun TransferStepMessageRow(
    message: StepMessage,
    progress: Float,
    status: TripStatus,
    index: Int,
    size: Int,
    modifier: Modifier = Modifier,
    rowPadding: Dp = Dp.Unspecified,
    onClick: (() -> Unit)? = null,
) {
    val isObsolete = status.isObsolete
    // For example, index 2 of size 3 is last, and a single row (index 0, size 1) is both first and
    // last, so it sets both timeline flags and keeps the default padding on both edges.
    val isLast = index + 1 == size
    val isFirst = index == 0

    TripRowContent(
        modifier = modifier,
        startWidth = rowPadding,
        startContent = {
            MessageIcon(message.type)
        },
        timelineContent = {
            StepTimeLine(
                progress = progress,
                highlighted = isObsolete,
                hasTopLine = isFirst,
                hasBottomLine = isLast,
            )
        },
        middleContent = {
            val halfSpacing = NesLayout.spacing3 / 2
            // The first and last rows keep the default padding on their outer edge
            val paddingModifier = Modifier.padding(
                top = if (isFirst) Dp.Unspecified else halfSpacing,
                bottom = if (isLast) Dp.Unspecified else halfSpacing,
            )

            when (message.type) {
                // Transfer and unsupported messages show as plain caption text with no click
                // handling; every other type becomes an InfoCard that receives onClick.
                HighlightType.OV_TRANSFER,
                HighlightType.UNSUPPORTED,
                -> {
                    // The text is struck through when the trip status is obsolete; null leaves the
                    // caption undecorated.
                    val decoration = if (isObsolete) {
                        TextDecoration.LineThrough
                    } else {
                        null
                    }

                    NesText(
                        text = message.message,
                        style = NesTokens.typography.caption,
                        modifier = paddingModifier,
                        color = NesTokens.colors.contentTextStrong,
                        textDecoration = decoration,
                    )
                }

                else -> InfoCard(
                    type = message.type.toInfoCardType(),
                    text = message.message,
                    modifier = paddingModifier,
                    onClick = onClick,
                )
            }
        },
    )
}

/**
 * Each preview shows a lone row (index 0 of size 1) for a cancelled trip, so the row is first and
 * last at once.
 */
@PreviewDayNight
@Composable
fun TransferStepMessageRowNotClickablePreview() {
    NesTheme {
        TransferStepMessageRow(
            message = StepMessage(
                message = "Lorem ipsum dolor sit amet",
                type = HighlightType.INFO,
            ),
            status = TripStatus.CANCELLED,
            progress = 0.5f,
            index = 0,
            size = 1,
        )
    }
}

/**
 * Passes onClick with an ATTENTION message, so the InfoCard branch gets a click handler.
 */
@PreviewDayNight
@Composable
fun TransferStepMessageRowClickablePreview() {
    NesTheme {
        TransferStepMessageRow(
            message = StepMessage(
                message = "Lorem ipsum dolor sit amet",
                type = HighlightType.ATTENTION,
            ),
            status = TripStatus.CANCELLED,
            progress = 0.5f,
            index = 0,
            size = 1,
            onClick = {},
        )
    }
}

@PreviewDayNight
@Composable
fun TransferStepMessageRowCancelledPreview() {
    NesTheme {
        TransferStepMessageRow(
            message = StepMessage(
                message = "Lorem ipsum dolor sit amet",
                type = HighlightType.INFO,
            ),
            status = TripStatus.CANCELLED,
            progress = 0.5f,
            index = 0,
            size = 1,
        )
    }
}

@Composable
private fun MessageIcon(type: HighlightType) {
    // The when is used as a value, so it must cover every HighlightType, and adding a type fails
    // compilation until it gets an icon and tint here. ATTENTION and CRITICAL share the alert icon
    // and differ only by color.
    val (icon, color) = when (type) {
        OV_TRANSFER -> Pair(
            R.drawable.ic_nes_32x32_ov_chipkaart,
            NesTokens.colors.contentTextStrong,
        )

        UNSUPPORTED -> Pair(
            R.drawable.ic_nes_32x32_question,
            NesTokens.colors.contentTextStrong,
        )

        ATTENTION -> Pair(
            R.drawable.ic_nes_32x32_alert_thick_filled,
            NesTokens.colors.systemAttentionDefault,
        )

        CRITICAL -> Pair(
            R.drawable.ic_nes_32x32_alert_thick_filled,
            NesTokens.colors.systemCriticalDefault,
        )

        INFO -> Pair(
            R.drawable.ic_nes_32x32_info_thick_filled,
            NesTokens.colors.systemInfoDefault,
        )
    }

    // spacing5 of start padding sets the icon in from the start edge of its slot.
    NesIcon(
        resId = icon,
        modifier = Modifier.padding(start = NesTheme.dimens.spacing5),
        color = color,
    )
}

/**
 * Maps each highlight type to a card style, with OV_TRANSFER and UNSUPPORTED sharing NEUTRAL.
 */
private fun HighlightType.toInfoCardType(): InfoCardType = when (this) {
    ATTENTION -> InfoCardType.ATTENTION
    CRITICAL -> InfoCardType.CRITICAL
    INFO -> InfoCardType.INFO
    OV_TRANSFER,
    UNSUPPORTED,
    -> InfoCardType.NEUTRAL
}
