/*
 * Renders the 32x32 icons used in trip rows, choosing the icon by name from properties or a URL
 * and passing the train drawable as resId. TripRowLegIcon stacks such an icon above an optional
 * duration label. Both composables treat Color.Unspecified as "no color" and substitute a theme
 * color instead.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import nl.ns.core.travelplanner.domain.model.LegDuration
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.framework.nessiex.properties.getColorByName
import nl.ns.framework.nessiex.properties.getColorByToken
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * If getColorByToken resolves to Color.Unspecified, the icon falls back to the textBody color.
 */
@Composable
fun TripRowIcon(properties: NesProperties?) = NesIcon(
    name = properties?.icon,
    resId = R.drawable.ic_nes_32x32_train,
    type = NesIconType.Size32x32,
    color = getColorByToken(properties).let { if (it == Color.Unspecified) NesTheme.colors.textBody else it },
)

@Composable
fun TripRowLegIcon(
    url: String?,
    duration: LegDuration?,
    tint: Color?,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // A null tint and an Unspecified tint both become textBody, so textColor is never Unspecified;
    // the label later falls back to it.
    val textColor = tint?.let { if (it == Color.Unspecified) NesTheme.colors.textBody else it }
        ?: NesTheme.colors.textBody

    NesIcon(
        name = url,
        resId = R.drawable.ic_nes_32x32_train,
        type = NesIconType.Size32x32,
        color = textColor,
    )
    // The label is skipped entirely when the duration is null or its label is null or blank, such
    // as a lone space.
    if (!duration?.label.isNullOrBlank()) {
        NesText(
            text = duration?.label.orEmpty(),
            color = getColorByName(duration?.nesProperties).let { if (it == Color.Unspecified) textColor else it },
            modifier = Modifier.semantics { duration?.apply { contentDescription = accessibilityLabel } },
            textAlign = TextAlign.Center,
            style = NesTypography.textSm,
        )
    }
}
