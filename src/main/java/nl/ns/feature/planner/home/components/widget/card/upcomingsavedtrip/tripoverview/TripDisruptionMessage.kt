/*
 * Renders a message as an icon and a title in one row, both coloured from the message's style,
 * then adds an 8dp spacer below.
 */
package nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.tripoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.properties.getColorByToken
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
@Suppress("kotlin:S1192")
fun TripDisruptionMessage(primaryMessage: PrimaryMessage) {
    // Icon and title sit 4dp apart; with vertical centring, a title that wraps keeps the icon
    // level with its middle.
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no style, the icon gets a null icon and an unspecified tint.
        NesIcon(
            icon = primaryMessage.style?.icon,
            tintColor = primaryMessage.style?.getColorByToken() ?: Color.Unspecified
        )
        // getColorByToken is called here on the nullable style without a safe call, so that
        // extension accepts a null receiver.
        NesText(
            text = primaryMessage.title,
            color = primaryMessage.style.getColorByToken(),
            style = NesTypography.textDemiBase
        )
    }
    // The spacer sits outside the Row, so its 8dp gap goes to the parent layout.
    Spacer(Modifier.height(8.dp))
}

@PreviewDayNight
@Composable
fun TripDisruptedErrorMessagePreview() {
    NesTheme {
        // Omits style to preview the default-style case.
        TripDisruptionMessage(
            primaryMessage = PrimaryMessage(
                title = "Trip moet gewijzigd worden",
                message = "asdasdasdasd",
            )
        )
    }
}

@PreviewDayNight
@Composable
fun TripErrorMessagePreview() {
    NesTheme {
        // Uses the warning style and a long title to show wrapping beside the icon.
        TripDisruptionMessage(
            primaryMessage = PrimaryMessage(
                title = "Je ingecheckte OV-chipkaart bevindt zich niet in het raampje.",
                message = "asdasdasdasd",
                style = NesProperties.WARNING
            )
        )
    }
}
