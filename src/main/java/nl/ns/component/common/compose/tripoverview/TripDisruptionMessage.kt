/*
 * Renders a trip's primary message as one vertically centred row, an icon followed by its title,
 * with both tinted by the colour `getColorByToken` derives from the message style, then adds a
 * fixed 12dp gap. Two day/night previews pass a copied test message with a bold style and
 * different titles through the same composable.
 */
package nl.ns.component.common.compose.tripoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.properties.getColorByToken
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.core.travelplanner.domain.model.TEST_PRIMARY_MESSAGE
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
@PreviewDayNight
fun TripDisruptedErrorMessagePreview() {
    NesTheme {
        // `copy` keeps every other field of the test message and replaces only the title and
        // style.
        TripDisruptionMessage(
            TEST_PRIMARY_MESSAGE.copy(
                title = "Service disruption",
                style = NesProperties(styles = NesProperties.Styles(bold = true)),
            ),
        )
    }
}

@Composable
fun TripDisruptionMessage(primaryMessage: PrimaryMessage) {
    // The 4dp spacing applies only between the icon and the text.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // The style is nullable, so the icon name falls back to null through the safe call.
        NesIcon(
            name = primaryMessage.style?.icon,
            color = getColorByToken(primaryMessage.style),
        )

        NesText(
            text = primaryMessage.title,
            style = NesTypography.textDemiBase,
            color = getColorByToken(primaryMessage.style),
        )
    }
    // This Spacer sits beside the Row, not inside it, so its 12dp height only separates the
    // message from later content when the caller stacks children vertically.
    Spacer(Modifier.height(12.dp))
}

@Composable
@PreviewDayNight
fun TripErrorMessagePreview() {
    NesTheme {
        TripDisruptionMessage(
            TEST_PRIMARY_MESSAGE.copy(
                title = "Apologies for the inconvenience",
                style = NesProperties(styles = NesProperties.Styles(bold = true)),
            ),
        )
    }
}
