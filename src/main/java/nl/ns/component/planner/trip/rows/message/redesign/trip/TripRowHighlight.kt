/*
 * Renders a highlight message as one trip-planner row, with a timeline spacer on the left, a
 * highlight box in the middle and no end content. TripRowHighlight works out from the trip status
 * whether the timeline spacer is marked as disrupted, then passes the message to Highlight.
 * Highlight picks the box variant with or without a link, and toHighlightBoxType chooses the box
 * style from the message type. The previews render the row against sample messages and statuses.
 */
package nl.ns.component.planner.trip.rows.message.redesign.trip

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.TimelineSpacer
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.CardMessage
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.components.highlightbox.attachHighlight
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

@Suppress("LongParameterList")
@Composable
internal fun TripRowHighlight(
    highlight: CardMessage.Highlight,
    contentEndSpacing: Float,
    type: TravelType,
    status: TripStatus,
    modifier: Modifier = Modifier,
    contentWidth: Dp = Dp.Unspecified,
) {
    // clearAndSetSemantics drops the children's own semantics, so the box and its link are not
    // announced separately: text "A" with link "B" reads "A. B", and a null link reads just "A".
    // The timeline flag is true for every status except UNSUPPORTED, NORMAL and
    // ALTERNATIVE_TRANSPORT, so CANCELLED gives true and NORMAL gives false. contentWidth becomes
    // the start column width.
    TripRowContent(
        modifier = modifier.clearAndSetSemantics {
            // Read the text and, when present, the link as one description
            contentDescription = highlight.link?.let { "${highlight.text}. $it" } ?: highlight.text
        },
        startWidth = contentWidth,
        showEndContent = false,
        timelineContent = {
            val isTripStatusDisruptedOrCancelled = status != TripStatus.UNSUPPORTED && status != TripStatus.NORMAL && status != TripStatus.ALTERNATIVE_TRANSPORT

            TimelineSpacer(
                contentEndSpacing,
                isTripStatusDisruptedOrCancelled,
                type,
            )
        },
        middleContent = {
            Highlight(
                highlight = highlight,
                modifier = Modifier.padding(vertical = NesLayout.spacing3 / 2),
            )
        },
    )
}

@Composable
private fun Highlight(highlight: CardMessage.Highlight, modifier: Modifier = Modifier) {
    // A non-null link selects the linked box. highlightedTexts is spread as varargs into
    // attachHighlight, so an empty list passes no arguments. onLinkClick is an empty lambda, so
    // the link is drawn but a click does nothing in this row.
    highlight.link?.let { link ->
        NesHighlightBox(
            text = highlight.text.attachHighlight(*highlight.highlightedTexts.toTypedArray()),
            linkText = link,
            type = highlight.type.toHighlightBoxType(),
            modifier = modifier.fillMaxWidth(),
            onLinkClick = {},
        )
    } ?: run {
        // This branch runs only when link is null and builds the same box without a link text.
        NesHighlightBox(
            modifier = modifier.fillMaxWidth(),
            text = highlight.text.attachHighlight(*highlight.highlightedTexts.toTypedArray()),
            type = highlight.type.toHighlightBoxType(),
        )
    }
}

/**
 * The when is exhaustive with no else branch, so adding a Type constant stops compilation until it
 * is mapped here.
 */
private fun CardMessage.Highlight.Type.toHighlightBoxType(): NesHighlightBoxType = when (this) {
    CardMessage.Highlight.Type.INFO -> NesHighlightBoxType.Info
    CardMessage.Highlight.Type.OFFER -> NesHighlightBoxType.Offer
    CardMessage.Highlight.Type.DEFAULT -> NesHighlightBoxType.Default
    // UNSUPPORTED has no style of its own and falls back to Default.
    CardMessage.Highlight.Type.UNSUPPORTED -> NesHighlightBoxType.Default
}

/**
 * Each preview uses a zero end spacing and a spacing16 start width. Only the message and status
 * differ, and NORMAL here leaves the timeline flag false.
 */
@Preview(showBackground = true)
@Composable
internal fun TripRowHighlightDefaultPreview() {
    NesTheme {
        TripRowHighlight(
            highlight = previewDefaultHighlight,
            type = TravelType.TRAIN_FAST,
            status = TripStatus.NORMAL,
            contentEndSpacing = 0F,
            contentWidth = NesLayout.spacing16,
        )
    }
}

@Preview(showBackground = true)
@Composable
internal fun TripRowHighlightInfoPreview() {
    NesTheme {
        // AFFECTED_BY_CANCELLATION_OR_DELAY is not one of the three excluded statuses, so this
        // preview sets the disrupted flag.
        TripRowHighlight(
            highlight = previewInfoHighlight,
            type = TravelType.TRAIN_FAST,
            status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
            contentEndSpacing = 0F,
            contentWidth = NesLayout.spacing16,
        )
    }
}

@PreviewDayNight
@Composable
internal fun TripRowHighlightOfferPreview() {
    NesTheme {
        TripRowHighlight(
            highlight = previewOfferHighlight,
            type = TravelType.TRAIN_FAST,
            status = TripStatus.CANCELLED,
            contentEndSpacing = 0F,
            contentWidth = NesLayout.spacing16,
        )
    }
}

/**
 * The three preview messages share the same text and link and differ only in type, so every
 * preview takes the linked-box branch of Highlight.
 */
private val previewDefaultHighlight = CardMessage.Highlight(
    type = CardMessage.Highlight.Type.DEFAULT,
    text = "Expected transfer through the connection:\n\n<b>Amsterdam Centraal</b>(Platform 5 -> 11a)",
    link = "more-information-link",
)

private val previewInfoHighlight = CardMessage.Highlight(
    type = CardMessage.Highlight.Type.INFO,
    text = "Expected transfer through the connection:\n\n<b>Amsterdam Centraal</b>(Platform 5 -> 11a)",
    link = "more-information-link",
)

private val previewOfferHighlight = CardMessage.Highlight(
    type = CardMessage.Highlight.Type.OFFER,
    text = "Expected transfer through the connection:\n\n<b>Amsterdam Centraal</b>(Platform 5 -> 11a)",
    link = "more-information-link",
)
