/*
 * Renders the time part of a trip row: the time text, plus an optional delay text beneath it when
 * the `Time` has a delay. Color and strikethrough come from the trip status through private
 * `TripStatus` extensions. The delay color also depends on whether the delay text starts with "-".
 * A preview shows a cancelled trip with a long delay.
 */
package nl.ns.component.planner.trip.rows.time.redesign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.Time
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TripRowTime(
    time: Time,
    status: TripStatus,
    modifier: Modifier = Modifier,
) {
    // The time and the delay text share this one text style.
    val typography = NesTokens.typography.bodyDefaultStrong

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = time.time,
            style = typography,
            color = status.textColor(),
            textDecoration = status.textDecoration(),
        )
        // The delay row is composed only when `delay` is non-null. It is aligned to the column's
        // end and shifted up by half of `spacing1`, and it gets the same strikethrough as the
        // time.
        time.delay?.let { delay ->
            NesText(
                text = delay,
                style = typography,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(y = -NesLayout.spacing1 / 2),
                color = status.textColorDelay(delay),
                textDecoration = status.textDecoration(),
            )
        }
    }
}

@Composable
private fun TripStatus.textColorDelay(delay: String): Color = when (this) {
    // For these statuses only the sign prefix decides the color: "-2" gets the attention color,
    // "+5" the critical color.
    TripStatus.NORMAL,
    TripStatus.CANCELLED,
    TripStatus.ALTERNATIVE_TRANSPORT,
    TripStatus.UNSUPPORTED,
    -> when {
        // A delay starting with "-" is shown in the attention color instead of the critical one
        delay.startsWith("-") -> NesTokens.colors.systemAttentionDefault
        else -> NesTokens.colors.systemCriticalDefault
    }

    // Affected trips use the cancelled text color whatever the delay's sign.
    TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY -> NesTokens.applied.modalityColorCancelledText
}


@Composable
private fun TripStatus.textDecoration(): TextDecoration? = when (this) {
    TripStatus.NORMAL,
    TripStatus.ALTERNATIVE_TRANSPORT,
    TripStatus.UNSUPPORTED,
    -> null

    TripStatus.CANCELLED,
    TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
    -> TextDecoration.LineThrough
}

@Composable
private fun TripStatus.textColor(): Color = when (this) {
    TripStatus.NORMAL,
    TripStatus.ALTERNATIVE_TRANSPORT,
    TripStatus.UNSUPPORTED,
    -> NesTokens.colors.contentTextDefault

    TripStatus.CANCELLED,
    TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
    -> NesTokens.applied.modalityColorCancelledText
}

@Composable
@Preview(showBackground = true)
fun DepartureTimeCancelled() {
    NesTheme {
        // With CANCELLED, the time gets the cancelled color and the delay gets the critical color,
        // since it has no "-" prefix. Both are struck through.
        TripRowTime(
            time = Time("12:55", "very very long delay", Time.Status.LATE),
            status = TripStatus.CANCELLED,
        )
    }
}
