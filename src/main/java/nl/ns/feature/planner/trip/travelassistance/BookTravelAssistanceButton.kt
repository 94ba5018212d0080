/*
 * Renders the travel assistance booking button, labelled from a localized string resource and
 * tagged so UI tests can find it. A day/night preview shows it inside the theme with an empty
 * click handler.
 */
package nl.ns.feature.planner.trip.travelassistance

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTheme

/**
 * Public so UI tests can look up the button node by this same tag.
 */
const val TEST_TAG_BOOK_TRAVEL_ASSISTANCE_BUTTON = "book-travel-assistance-button"

@Composable
fun BookTravelAssistanceButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // The caller's modifier comes first, then the test tag, then horizontal theme spacing with
    // zero vertical padding.
    NesButton(
        text = stringResource(R.string.pas_boeken),
        modifier = modifier.testTag(TEST_TAG_BOOK_TRAVEL_ASSISTANCE_BUTTON)
            .padding(horizontal = NesTheme.dimens.spacing_3, vertical = 0.dp),
        onClick = onClick
    )
}

@PreviewDayNight
@Composable
fun BookTravelAssistanceButtonPreview() {
    NesTheme {
        BookTravelAssistanceButton(onClick = {})
    }
}
