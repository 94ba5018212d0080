/*
 * Draws one line for a trip's primary message: an icon followed by the message title, both tinted
 * with the primary message text color from the current trip list item style. The title also serves
 * as the accessibility description for the whole row. Two day/night previews show the row inside
 * NesTheme, one for a cancelled trip and one for another message type, both with no body message.
 */
package nl.ns.component.planner.trip.list.item.content.view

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
import nl.ns.component.planner.trip.list.item.content.LocalTripListItemStyle
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.nessie.components.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Preview for a message of type TRIP_CANCELLED that uses the "conductor" icon.
 */
@Composable
@PreviewDayNight
fun CanceledTripListItemPrimaryMessagePreview() {
    NesTheme {
        TripListItemPrimaryMessage(
            primaryMessage =
                PrimaryMessage(
                    title = "Trein gereden",
                    style = NesProperties(type = "S", icon = "conductor"),
                    message = null,
                    type = PrimaryMessage.Type.TRIP_CANCELLED,
                ),
        )
    }
}

@Composable
fun TripListItemPrimaryMessage(
    primaryMessage: PrimaryMessage,
    modifier: Modifier = Modifier,
) {
    // Style is nullable, so a message without a style passes a null icon name to NesIcon together
    // with the alert drawable resource.
    val style = primaryMessage.style
    // The content description is set on the Row, so accessibility services read the title for the
    // row as a whole.
    Row(
        modifier = modifier.semantics { contentDescription = primaryMessage.title },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesIcon(
            modifier = Modifier.size(24.dp),
            name = style?.icon,
            resId = R.drawable.ic_nes_16x16_alert,
            type = NesIconType.Cropped,
            color = LocalTripListItemStyle.current.primaryMessageTextColor(),
        )
        // The title is kept to one line and cut with an ellipsis, and the 4dp start padding
        // separates it from the 24dp icon.
        NesText(
            text = primaryMessage.title,
            style = NesTokens.typography.labelSM,
            modifier = Modifier.padding(start = 4.dp),
            color = LocalTripListItemStyle.current.primaryMessageTextColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Preview for a message of type OTHER that uses the "general" icon.
 */
@Composable
@PreviewDayNight
fun TripListItemPrimaryMessagePreview() {
    NesTheme {
        TripListItemPrimaryMessage(
            primaryMessage = PrimaryMessage(
                title = "Treinschade",
                style = NesProperties(type = "S", icon = "general"),
                message = null,
                type = PrimaryMessage.Type.OTHER,
            ),
        )
    }
}
