/*
 * Draws the primary message line of a trip list item: an icon followed by a single-line title,
 * both colored from the trip list item style. Two day/night previews render it with a null style,
 * so they show the fallback icon.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * With a null style this preview exercises the fallback alert icon next to a short title.
 */
@PreviewDayNight
@Composable
internal fun CanceledTripListItemPrimaryMessagePreview() {
    NesTheme {
        TripListItemPrimaryMessage(
            primaryMessage = PrimaryMessage(
                style = null,
                title = "Canceled trip"
            )
        )
    }
}

@Composable
internal fun TripListItemPrimaryMessage(primaryMessage: PrimaryMessage, modifier: Modifier = Modifier) {
    // The row's content description is set to the full title, so accessibility services get the
    // whole text even when the visible title is cut off with an ellipsis.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier.semantics { contentDescription = primaryMessage.title }
    ) {
        // A null style or icon falls back to the 16x16 alert drawable; its own description is
        // null, so it adds nothing to what the row already announces.
        NesIcon(
            type = primaryMessage.style?.icon,
            fallback = R.drawable.ic_nes_16x16_alert,
            iconType = NesIconType.Cropped,
            contentDescription = null,
            tint = LocalTripListItemStyle.current.primaryMessageTextColor,
            modifier = Modifier.size(24.dp)
        )
        // The text color matches the icon tint because both read primaryMessageTextColor from the
        // current LocalTripListItemStyle; one line with an ellipsis keeps long titles from
        // wrapping.
        NesText(
            text = primaryMessage.title,
            style = NesTypography.textSm,
            color = LocalTripListItemStyle.current.primaryMessageTextColor,
            modifier = Modifier.padding(start = 4.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@PreviewDayNight
@Composable
internal fun TripListItemPrimaryMessagePreview() {
    NesTheme {
        TripListItemPrimaryMessage(
            primaryMessage = PrimaryMessage(
                style = null,
                title = "Alles in 1"
            )
        )
    }
}
