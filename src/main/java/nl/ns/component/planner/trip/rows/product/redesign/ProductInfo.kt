/*
 * Renders a trip product card as a tinted rounded box holding a header row (title plus optional
 * route tag), then one text line per product line, plus a trailing chevron when a valid action is
 * supplied. ProductInfo sizes the card and wires the click, ProductInfoCard draws the box, and
 * CardHeader and the line loop style the text. The one TripStatus passed in is threaded through
 * every color, tag-variant and strike-through choice, so all parts of the card reflect the same
 * status. Line text comes from buildHighlightedString, which lays span styles over matching
 * substrings. The previews at the end render fixture data for several statuses.
 */
package nl.ns.component.planner.trip.rows.product.redesign

import nl.ns.lib.tripdetails.domain.model.modality.card.product.TEST_PRODUCT_INFO
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TEST_PRODUCT_INFO_ALTERNATIVE_BUS
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.rows.tripRowMinHeight
import nl.ns.component.planner.trip.rows.composables.redesign.TripRowChevron
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.isValid
import nl.ns.lib.tripdetails.domain.model.modality.card.product.LineStyle
import nl.ns.lib.tripdetails.domain.model.modality.card.product.ProductInfo
import nl.ns.lib.tripdetails.domain.model.modality.card.product.ProductLine
import nl.ns.lib.tripdetails.domain.model.modality.card.product.RouteTag
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TextColor
import nl.ns.nessie.components.tag.NesTagLine
import nl.ns.nessie.components.tag.NesTagLineVariant
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTextStyle

@Composable
fun ProductInfo(
    info: ProductInfo,
    status: TripStatus,
    onClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
    action: Action? = null
) {
    // With a valid action the card's minimum height is the touch-target size, so the tappable row
    // is large enough to hit; otherwise the general trip row minimum applies.
    val minHeight = if (action.isValid()) {
        NesTheme.dimens.minimum_touch_target
    } else {
        tripRowMinHeight
    }
    ProductInfoCard(
        modifier = modifier
            .heightIn(min = minHeight),
    ) {
        // The same check enables the click and shows the chevron, so the row is only tappable when
        // the chevron is shown.
        val actionEnabled = action.isValid()
        Row(
            modifier = Modifier
                .clickable(actionEnabled) {
                    // The click is disabled unless the action is valid, but action is still a
                    // nullable type here, so let is needed to hand a non-null value to onClick.
                    action?.let { onClick(it) }
                }
                .padding(
                    horizontal = NesTheme.dimens.spacing_3,
                    vertical = NesTheme.dimens.spacing_2
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width left after the chevron, so long lines
            // wrap instead of pushing the chevron out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CardHeader(info, status)
                for (line in info.lines) {
                    NesText(
                        text = line.buildHighlightedString(status),
                        style = line.style.toNesTextStyle(),
                        color = line.color.toNesColor(status),
                        textDecoration = TextDecoration.LineThrough.takeIf {
                            // Only CANCELLED strikes text through;
                            // AFFECTED_BY_CANCELLATION_OR_DELAY and ALTERNATIVE_TRANSPORT keep
                            // plain text but still get the cancelled color from toNesColor.
                            status == TripStatus.CANCELLED
                        }
                    )
                }
            }
            if (actionEnabled) {
                TripRowChevron(
                    modifier = Modifier.padding(start = NesLayout.spacing2),
                    color = NesTokens.applied.interactionColorActive
                )
            }
        }
    }
}

@Composable
private fun CardHeader(info: ProductInfo, status: TripStatus) {
    // FlowRow lets the route tag wrap below a long title instead of squeezing it.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        content = {
            NesText(
                text = info.title,
                style = NesTokens.typography.captionStrong,
                color = status.headerColor(),
                textDecoration = TextDecoration.LineThrough.takeIf {
                    status == TripStatus.CANCELLED
                }
            )
            info.routeTag?.let { tag ->
                val description = getRouteTagContentDescription(tag)
                // The tag's child semantics are cleared and replaced by one description, the
                // localized line label plus the tag number, so a screen reader announces the tag
                // once as a single phrase.
                NesTagLine(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clearAndSetSemantics {
                            contentDescription = description
                        },
                    variant = tag.type.getRouteTagVariant(status),
                    line = tag.number,
                    contentDescription = description
                )
            }
        }
    )
}

/**
 * Header color differs from line color for ALTERNATIVE_TRANSPORT: the title gets the attention
 * accent while the lines below get the cancelled text color.
 */
@Composable
private fun TripStatus.headerColor(): Color =
    when (this) {
        TripStatus.UNSUPPORTED,
        TripStatus.NORMAL -> NesTokens.colors.contentTextDefault

        TripStatus.CANCELLED,
        TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY
        -> NesTokens.applied.modalityColorCancelledText

        TripStatus.ALTERNATIVE_TRANSPORT ->
            NesTokens.colors.systemAttentionAccent
    }

@Composable
private fun ProductLine.buildHighlightedString(status: TripStatus): AnnotatedString {
    return buildAnnotatedString {

        // Build the original string first
        append(text)

        // Style every case-insensitive occurrence of each non-blank highlight's text.
        highlights.filter { h ->
            h.text.isNotBlank()
        }.forEach { h ->
            var startIndex = 0
            // Scans left to right for every case-insensitive match. For text "Bus to Bus" and
            // highlight "bus": first match at 0, end 3; the search resumes at 3 and finds 7, end
            // 10; resuming at 10 ends the loop.
            while (startIndex < text.length) {
                val index = text.indexOf(h.text, startIndex, ignoreCase = true)
                // Blank highlights were filtered out above; an empty match would give endIndex
                // equal to index, so startIndex would never advance and the loop would not end.
                if (index == -1) break

                val endIndex = index + h.text.length

                // Only the color and font style of the highlight's text style are applied; its
                // size and weight are not, so highlighted text keeps the line's own size.
                addStyle(
                    style = SpanStyle(
                        color = h.color.toNesColor(status),
                        fontStyle = h.style.toNesTextStyle().toTextStyle().fontStyle
                    ),
                    start = index,
                    end = endIndex
                )

                // Resuming at the end of the match means matches never overlap: "aaa" with
                // highlight "aa" is styled once, over indices 0 to 2.
                startIndex = endIndex
            }
        }
    }
}

@Composable
private fun TextColor.toNesColor(tripStatus: TripStatus): Color = when (tripStatus) {
    TripStatus.CANCELLED, TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY, TripStatus.ALTERNATIVE_TRANSPORT -> NesTokens.applied.modalityColorCancelledText

    TripStatus.NORMAL -> when (this) {
        TextColor.INFO -> NesTokens.colors.systemInfoDefault
        TextColor.SUCCESS -> NesTokens.colors.systemSuccessDefault
        TextColor.ALERT -> NesTokens.colors.systemCriticalDefault
        TextColor.WARNING -> NesTokens.colors.systemAttentionDefault
        TextColor.STRONG -> NesTokens.colors.contentTextStrong
        TextColor.SUBDUED -> NesTokens.colors.contentTextSubdued
        TextColor.UNSUPPORTED -> NesTokens.colors.contentTextDefault
    }

    TripStatus.UNSUPPORTED -> NesTokens.colors.contentTextDefault
}

/**
 * DEMI and LINK map to the same label style, and REGULAR and UNSUPPORTED to caption, so only two
 * type styles appear in the lines.
 */
@Composable
private fun LineStyle.toNesTextStyle(): NesTextStyle =
    when (this) {
        LineStyle.DEMI -> NesTokens.typography.labelSM
        LineStyle.LINK -> NesTokens.typography.labelSM
        LineStyle.REGULAR -> NesTokens.typography.caption
        LineStyle.UNSUPPORTED -> NesTokens.typography.caption
    }

/**
 * Reads a string resource through the current Context, so it must be called from composition, as
 * CardHeader does.
 */
@Composable
private fun getRouteTagContentDescription(tag: RouteTag): String =
    LocalContext.current.getString(R.string.global_line) + " " + tag.number

/**
 * Unlike the header, ALTERNATIVE_TRANSPORT keeps the tag's own color here, while both cancellation
 * statuses force the Cancelled variant.
 */
private fun RouteTag.Type.getRouteTagVariant(routeTagStatus: TripStatus): NesTagLineVariant {
    return when (routeTagStatus) {
        TripStatus.CANCELLED, TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY -> NesTagLineVariant.Cancelled
        TripStatus.NORMAL, TripStatus.ALTERNATIVE_TRANSPORT -> when (this) {
            RouteTag.Type.NEUTRAL -> NesTagLineVariant.Neutral
            RouteTag.Type.LIGHT_BLUE -> NesTagLineVariant.LightBlue
            RouteTag.Type.BLUE -> NesTagLineVariant.Blue
            RouteTag.Type.RED -> NesTagLineVariant.Red
            RouteTag.Type.YELLOW -> NesTagLineVariant.Yellow
            RouteTag.Type.GREEN -> NesTagLineVariant.Green
            RouteTag.Type.ORANGE -> NesTagLineVariant.Orange
            RouteTag.Type.PURPLE -> NesTagLineVariant.Purple
            RouteTag.Type.PINK -> NesTagLineVariant.Pink
            RouteTag.Type.TEAL -> NesTagLineVariant.Teal
            RouteTag.Type.UNSUPPORTED -> NesTagLineVariant.Neutral
        }

        TripStatus.UNSUPPORTED -> NesTagLineVariant.Neutral
    }
}

@Composable
private fun ProductInfoCard(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The background is painted with a 6dp rounded shape, and the box is then clipped to the same
    // shape so ripples and child content stay inside the corners.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .background(
                NesTokens.colors.contentBackgroundAlphaSubtle,
                RoundedCornerShape(6.dp)
            )
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true)
            .clip(RoundedCornerShape(6.dp))
    ) {
        content()
    }
}

/**
 * Each preview renders in day and night theme with a no-op click and no action, so only the status
 * and fixture data vary between them.
 */
@PreviewDayNight
@Composable
internal fun ProductInfoPreview() {
    NesTheme {
        ProductInfo(TEST_PRODUCT_INFO, TripStatus.NORMAL, onClick = {})
    }
}

@PreviewDayNight
@Composable
internal fun ProductInfoWithLongLinePreview() {
    NesTheme {
        ProductInfo(TEST_PRODUCT_INFO, TripStatus.NORMAL, onClick = {})
    }
}

@PreviewDayNight
@Composable
internal fun ProductInfoCancelledPreview() {
    NesTheme {
        ProductInfo(TEST_PRODUCT_INFO, TripStatus.CANCELLED, onClick = {})
    }
}

@PreviewDayNight
@Composable
internal fun ProductInfoAlternativePreview() {
    NesTheme {
        ProductInfo(TEST_PRODUCT_INFO_ALTERNATIVE_BUS, TripStatus.ALTERNATIVE_TRANSPORT, onClick = {})
    }
}

@PreviewDayNight
@Composable
internal fun ProductInfoAffectedPreview() {
    NesTheme {
        ProductInfo(TEST_PRODUCT_INFO, TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY, onClick = {})
    }
}
