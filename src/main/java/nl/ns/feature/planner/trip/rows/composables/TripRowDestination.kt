/*
 * Renders a trip row's destination name as one piece of themed text. The Leg overload turns a null
 * destination or a null name into an empty string, takes its color from the leg's overrideColor,
 * and delegates to the second overload, which picks the style and the color. The previews call
 * that second overload directly.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.rows.overrideColor
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun TripRowDestination(
    leg: Leg,
    destination: TripOriginDestination?,
    modifier: Modifier = Modifier
) {
    TripRowDestination(
        destinationName = destination?.name.orEmpty(),
        color = leg.overrideColor(),
        modifier = modifier
    )
}

@Composable
internal fun TripRowDestination(
    destinationName: String,
    color: Color?,
    modifier: Modifier = Modifier,
    isActiveOptionEnabled: Boolean = true
) {
    // Enabled uses the bold base style, while passing false drops to the small text style.
    val style = if (isActiveOptionEnabled) {
        NesTypography.textBoldBase
    } else {
        NesTypography.textSm
    }

    // A null color falls back to the theme default, so the regular preview uses that default and
    // the cancelled preview shows red.
    val textColor = color ?: NesTheme.colors.textDefault
    NesText(
        text = destinationName,
        modifier = modifier,
        style = style,
        color = textColor,
    )
}

@Preview(showBackground = true)
@Composable
internal fun TripRowDestinationRegular() {
    NesTheme {
        TripRowDestination(
            destinationName = "Amsterdam Centraal",
            color = null
        )
    }
}

@Preview(showBackground = true)
@Composable
internal fun TripRowDestinationCancelled() {
    NesTheme {
        TripRowDestination(
            destinationName = "Amsterdam Centraal",
            color = Color.Red
        )
    }
}
