/*
 * Draws trip-row icons from design-system data. TripRowIcon draws a 32x32 icon named by the given
 * properties, with the train drawable passed as resId, tinted from the properties' colour token.
 * TripRowLegIcon stacks a leg's icon above its product duration text in a centred column. Both
 * pieces default to the leg's override colour, and the strong text token is used when that is
 * unspecified.
 */
package nl.ns.component.planner.trip.rows.composables.legacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import nl.ns.component.common.compose.getColorForName
import nl.ns.component.planner.trip.overrideColor
import nl.ns.component.planner.trip.rows.start.TripLegStartFormatter
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.framework.nessiex.properties.getColorByToken
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TripRowIcon(properties: NesProperties?) {
    // The strong text colour is used only when getColorByToken returns Color.Unspecified.
    NesIcon(
        name = properties?.icon,
        resId = R.drawable.ic_nes_32x32_train,
        type = NesIconType.Size32x32,
        color = getColorByToken(properties).takeOrElse { NesTokens.colors.contentTextStrong },
    )
}

@Composable
fun TripRowLegIcon(
    icon: String?,
    leg: Leg,
) {
    val duration = leg.product?.duration
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // This is computed once so the icon and the duration text fall back to the same colour.
        val primaryColor =
            overrideColor(leg = leg).takeOrElse {
                NesTokens.colors.contentTextStrong
            }
        // A null or empty icon name skips the icon, so only the duration text remains.
        if (!icon.isNullOrEmpty()) {
            NesIcon(
                name = icon,
                resId = R.drawable.ic_nes_32x32_train,
                type = NesIconType.Size32x32,
                color = primaryColor,
            )
        }

        // The text is drawn only when the product, its duration and non-blank text all exist. Text
        // of only spaces is skipped.
        if (duration != null && !duration.text.isNullOrBlank()) {
            // The text takes the colour named by duration.color and falls back to primaryColor
            // when that name gives Color.Unspecified.
            NesText(
                text = duration.text,
                color = getColorForName(duration.color).takeOrElse { primaryColor },
                textStyle = TripLegStartFormatter.getDurationTextStyle(),
                textAlign = TextAlign.Center,
                modifier =
                    Modifier.semantics {
                        // Screen readers read the same duration text that is shown.
                        contentDescription = duration.text
                    },
            )
        }
    }
}
