/*
 * Previews the booking details screen in its plain state, built from the shared test booking.
 */
package nl.ns.feature.taxi.ui.bookingdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.ns.lib.taxi.model.TEST_BOOKING_OVERVIEW_SCREEN

@Preview(name = "Default")
@PreviewLightDark
@Composable
internal fun DefaultScreenPreviewContent() {
    // Only bookingOverviewScreen is passed, so every other State field takes its declared default.
    BookingDetailsScreen(
        viewState = BookingOverviewViewModel.State(
            bookingOverviewScreen = TEST_BOOKING_OVERVIEW_SCREEN,
        ),
    )
}
