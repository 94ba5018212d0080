/*
 * Shows a warning card that says not all journeys in the selected trip can be booked for
 * independent travel with travel assistance. It uses the card layout from LegacyTripDetailsCard,
 * with localized text in the critical system colour, and includes a day/night preview.
 */
package nl.ns.feature.planner.trip.ui.legacy.travelassistance

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.feature.planner.trip.ui.legacy.card.LegacyTripDetailsCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Display an informational message to the user, informing that not all journeys in their selected trip are eligible for independent traveling through travel assistance.
 */
@Composable
fun LegacyCannotBookTravelAssistance(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    LegacyTripDetailsCard(modifier = modifier) {
        val partialBookingMessage = stringResource(id = R.string.travel_assistance_only_independently_accessible_warning)

        // The fixed theme spacing is applied first and the caller's values second, so the two add
        // up. For example, the left inset is spacing_4 plus the start value of values.
        NesText(
            modifier = Modifier
                .padding(horizontal = NesTheme.dimens.spacing_4, vertical = NesTheme.dimens.spacing_3)
                .padding(values),
            text = partialBookingMessage,
            style = NesTypography.textBase,
            color = NesTokens.colors.systemCriticalDefault
        )
    }
}

@PreviewDayNight
@Composable
fun LegacyCannotBookTravelAssistancePreview() {
    NesTheme {
        // The preview uses the default modifier and empty padding, so it shows only the theme
        // spacing.
        LegacyCannotBookTravelAssistance()
    }
}
