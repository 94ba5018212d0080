/*
 * Shows a themed button whose label comes from a localized string and whose clicks go to the
 * caller. A day/night preview renders it with every argument left at its default.
 */
package nl.ns.feature.planner.trip.ui.redesign.travelassistance

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTheme

/**
 * This test tag is set on the button's modifier so UI tests can find the button.
 */
const val TEST_TAG_BOOK_TRAVEL_ASSISTANCE_BUTTON = "book-travel-assistance-button"

@Composable
fun BookTravelAssistanceButton(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    onClick: () -> Unit = { },
) {
    // The paddings stack. The fixed horizontal spacing3 comes first, then the caller's values add
    // to it. For example, PaddingValues(start = 8.dp) gives spacing3 plus 8 dp on the start side.
    NesButton(
        text = stringResource(id = R.string.pas_boeken),
        modifier = modifier
            .testTag(TEST_TAG_BOOK_TRAVEL_ASSISTANCE_BUTTON)
            .padding(horizontal = NesTheme.dimens.spacing3)
            .padding(values),
        onClick = onClick,
    )
}

/**
 * With default arguments the button gets only the spacing3 horizontal padding, and clicking it
 * does nothing.
 */
@PreviewDayNight
@Composable
fun BookTravelAssistanceButtonPreview() {
    NesTheme {
        BookTravelAssistanceButton()
    }
}
