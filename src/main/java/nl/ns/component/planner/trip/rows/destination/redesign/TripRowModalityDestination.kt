/*
 * Renders a trip destination stop as a full-width column with a bold title, an optional subtitle
 * caption and an optional exit-side caption. TripRowModalityDestination sets up clipping,
 * clicking, minimum height and padding on that column, then hands the text to Content. Content
 * asks textDecoration and defaultTextColor to style each line by TripStatus. Clicking and the
 * minimum height follow the separate action parameter, not originDestination.action. The previews
 * leave that parameter null, so none of them is clickable.
 */
package nl.ns.component.planner.trip.rows.destination.redesign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.LocationType
import nl.ns.lib.tripdetails.domain.model.OriginDestination
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.isValid
import nl.ns.lib.tripdetails.domain.model.modality.card.Time
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Day/night preview of a cancelled row with explicit top and bottom padding; every line is struck
 * through.
 */
@PreviewDayNight
@Composable
fun TripRowModalityDestinationPreview() = NesTheme {
    TripRowModalityDestination(
        topPadding = NesTheme.dimens.spacing_4,
        bottomPadding = NesTheme.dimens.spacing_8,
        status = TripStatus.CANCELLED,
        onClick = { },
        originDestination = OriginDestination(
            title = "Utrecht Centraal",
            subTitle = "werkt alleen op dinsdag",
            exitSide = "verkorte wagens",
            type = LocationType.DESTINATION,
            platform = null,
            time = Time(time = "12:51", delay = null, status = Time.Status.NORMAL),
            action = null,
        ),
    )
}

/**
 * Alternative transport falls in the plain branch of both style helpers, so this row shows default
 * text with no strike-through.
 */
@Preview(showBackground = true)
@Composable
fun TripRowDestinationModalityAlternativePreview() = NesTheme {
    TripRowModalityDestination(
        topPadding = NesTheme.dimens.spacing_4,
        bottomPadding = NesTheme.dimens.spacing_8,
        status = TripStatus.ALTERNATIVE_TRANSPORT,
        onClick = { },
        originDestination = OriginDestination(
            title = "Utrecht Centraal",
            subTitle = "vervangend vervoer",
            exitSide = "verkorte wagens",
            type = LocationType.DESTINATION,
            platform = null,
            time = Time(time = "12:51", delay = null, status = Time.Status.NORMAL),
            action = null,
        ),
    )
}

/**
 * No paddings are passed here, so top and bottom fall back to Dp.Unspecified.
 */
@Preview(showBackground = true)
@Composable
fun TripRowModalityDestinationCancelledPreview() = NesTheme {
    TripRowModalityDestination(
        status = TripStatus.CANCELLED,
        onClick = { },
        originDestination = OriginDestination(
            title = "Utrecht Centraal",
            subTitle = "werkt alleen op dinsdag",
            exitSide = "verkorte wagens",
            type = LocationType.DESTINATION,
            platform = null,
            time = Time(time = "12:51", delay = null, status = Time.Status.NORMAL),
            action = null,
        ),
    )
}

/**
 * AFFECTED_BY_CANCELLATION_OR_DELAY shares the cancelled branches, so this row looks the same as
 * the cancelled one.
 */
@Preview(showBackground = true)
@Composable
fun TripRowDestinationCancelledAffectedPreview() = NesTheme {
    TripRowModalityDestination(
        status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
        onClick = { },
        originDestination = OriginDestination(
            title = "Utrecht Centraal",
            subTitle = "werkt alleen op dinsdag",
            exitSide = "verkorte wagens",
            type = LocationType.DESTINATION,
            platform = null,
            time = Time(time = "12:51", delay = null, status = Time.Status.NORMAL),
            action = null,
        ),
    )
}

/**
 * UNSUPPORTED is styled like NORMAL: default colour and no decoration.
 */
@Preview(showBackground = true)
@Composable
fun TripRowModalityDestinationUnsupportedPreview() = NesTheme {
    TripRowModalityDestination(
        status = TripStatus.UNSUPPORTED,
        onClick = { },
        originDestination = OriginDestination(
            title = "Utrecht Centraal",
            subTitle = "werkt alleen op dinsdag",
            exitSide = "verkorte wagens",
            type = LocationType.DESTINATION,
            platform = null,
            time = Time(time = "12:51", delay = null, status = Time.Status.NORMAL),
            action = null,
        ),
    )
}

/**
 * Modifier order matters here. Clip comes before clickable, so the click ripple stays inside the
 * rounded corners. heightIn and padding come after clickable, so the padded area is part of the
 * touch target, and the minimum height includes the padding.
 */
@Composable
public fun TripRowModalityDestination(
    originDestination: OriginDestination,
    status: TripStatus,
    onClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
    action: Action? = null,
    topPadding: Dp = Dp.Unspecified,
    bottomPadding: Dp = Dp.Unspecified,
) {
    // Computed once for the click's enabled flag. With a null or invalid action, the row neither
    // reacts to taps nor reserves touch-target height.
    val isActiveAction = action.isValid()
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(NesTheme.dimens.spacing_2))
            .clickable(enabled = isActiveAction) { action?.let { onClick(action) } }
            .heightIn(
                min = if (action.isValid()) {
                    // A valid action raises the row to at least the touch-target size, even when
                    // the text is shorter.
                    NesTheme.dimens.minimum_touch_target
                } else {
                    // Unspecified sets no lower bound, so the row keeps the height of its text
                    // plus padding.
                    Dp.Unspecified
                },
            )
            .padding(
                start = NesTheme.dimens.spacing_2,
                top = topPadding,
                bottom = bottomPadding,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the destination and status reach Content; the click and action are handled entirely
        // by the enclosing Column.
        Content(
            destination = originDestination,
            status = status,
        )
    }
}

@Composable
private fun Content(
    destination: OriginDestination,
    status: TripStatus,
) {
    // The title is always shown. For cancelled and affected statuses it uses the cancelled colour
    // and a strike-through.
    NesText(
        text = destination.title,
        style = NesTokens.typography.bodyDefaultStrong,
        color = defaultTextColor(status),
        textDecoration = textDecoration(status),
    )
    // A null subtitle adds no line, so the column shrinks instead of showing an empty caption.
    destination.subTitle?.let {
        NesText(
            text = it,
            style = NesTokens.typography.caption,
            color = defaultTextColor(status),
            textDecoration = textDecoration(status),
        )
    }
    // The exit side always uses the subtle colour, whatever the status, but it is still struck
    // through when the trip is cancelled or affected.
    destination.exitSide?.let {
        NesText(
            text = it,
            style = NesTokens.typography.caption,
            color = NesTokens.colors.contentTextSubtle,
            textDecoration = textDecoration(status),
        )
    }
}

/**
 * Both helpers group the statuses the same way, with no else branch. A new TripStatus value will
 * not compile until it is placed in a group here.
 */
@Composable
private fun textDecoration(status: TripStatus): TextDecoration? =
    when (status) {
        TripStatus.CANCELLED, TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY -> TextDecoration.LineThrough
        TripStatus.NORMAL, TripStatus.ALTERNATIVE_TRANSPORT, TripStatus.UNSUPPORTED -> null
    }

/**
 * Only cancelled and affected rows get the cancelled text colour. Every other status uses the
 * default content colour.
 */
@Composable
private fun defaultTextColor(status: TripStatus) =
    when (status) {
        TripStatus.CANCELLED, TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY -> NesTokens.applied.modalityColorCancelledText
        TripStatus.NORMAL, TripStatus.ALTERNATIVE_TRANSPORT, TripStatus.UNSUPPORTED -> NesTokens.colors.contentTextDefault
    }
