/*
 * Shows a card holding a warning text from a localized string, drawn in the critical system color.
 * The public composable passes its modifier to TripCard. It passes values to a private BoxScope
 * helper that draws the text. A day/night preview renders the card with defaults.
 */
package nl.ns.feature.planner.trip.ui.redesign.travelassistance

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * The caller's modifier applies to the card itself. The values padding reaches only the text
 * inside it.
 */
@Composable
fun CannotBookTravelAssistance(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    TripCard(
        modifier = modifier,
    ) {
        // The helper is a BoxScope extension, so it can be called only inside TripCard's content
        // lambda, which supplies that scope.
        travelAssistanceWarningContent(values = values)
    }
}

@PreviewDayNight
@Composable
fun CannotBookTravelAssistancePreview() {
    NesTheme {
        CannotBookTravelAssistance()
    }
}

/**
 * This takes the padding separately from any modifier, so extra padding lands on the text and not
 * on the card.
 */
@Composable
private fun BoxScope.travelAssistanceWarningContent(values: PaddingValues) {
    // The paddings stack. Horizontal spacing4 and vertical spacing3 come first, then values adds
    // on top. With the default empty PaddingValues only the theme spacing remains.
    NesText(
        text = stringResource(id = R.string.travel_assistance_only_independently_accessible_warning),
        style = NesTokens.typography.labelDefault,
        modifier = Modifier
            .padding(
                horizontal = NesTheme.dimens.spacing4,
                vertical = NesTheme.dimens.spacing3,
            )
            .padding(values),
        color = NesTokens.colors.systemCriticalDefault,
    )
}
