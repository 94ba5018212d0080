/*
 * Shows a trip card with a suitcase icon, a localized title and a chevron, and runs the given
 * callback when the card is tapped. The public composable wraps the private row content in
 * TripCard and attaches the click handler to the caller's modifier. A day/night preview renders
 * the card inside NesTheme with default arguments.
 */
package nl.ns.feature.planner.trip.ui.redesign.ehijr

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowChevron
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

@Composable
fun TripDetailsEnHoeIsJeReisCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Clickable is chained after the caller's modifier, so padding passed in lies outside the
    // tappable area; with the default onClick a tap does nothing.
    TripCard(
        modifier = modifier.clickable { onClick() },
        content = { EnHoeIsJeReisCardContent() },
    )
}

@PreviewDayNight
@Composable
fun TripDetailsEnHoeIsJeReisCardPreview() {
    NesTheme {
        // Uses the default modifier and no-op click, so the preview shows only the card's look in
        // both themes.
        TripDetailsEnHoeIsJeReisCard()
    }
}

/**
 * The card's row: the suitcase icon, the title taking the remaining width, and a chevron at the
 * end to show that the card opens something.
 */
@Composable
private fun EnHoeIsJeReisCardContent() {
    // Spacing3 padding on all sides sets the inner margin, and vertical centering lines up icon,
    // text and chevron whatever their heights.
    Row(
        modifier = Modifier.padding(NesLayout.spacing3),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon uses the default text color while the title uses the subtle one, so the icon
        // stands out more than the text.
        NesIcon(
            resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_suitcase_questionmark,
            tint = NesTokens.colors.contentTextDefault,
        )
        // Horizontal spacing2 padding keeps the title apart from both the icon and the chevron.
        NesText(
            text = stringResource(nl.ns.feature.planner.trip.R.string.reisadvies_ehijr_title),
            modifier = Modifier
                .padding(horizontal = NesLayout.spacing2)
                .weight(1f),
            color = NesTokens.colors.contentTextSubtle,
            style = NesTypography.textSm,
        )
        TripRowChevron()
    }
}
