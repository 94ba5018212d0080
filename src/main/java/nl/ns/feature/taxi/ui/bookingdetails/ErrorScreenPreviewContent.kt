/*
 * Renders the booking details screen preview for a failed taxi order. It reuses the test booking
 * and replaces the confirmation with an error message.
 */
package nl.ns.feature.taxi.ui.bookingdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.ns.framework.localization.ResString
import nl.ns.lib.taxi.model.TEST_BOOKING_OVERVIEW_SCREEN

@Preview(name = "Error")
@PreviewLightDark
@Composable
internal fun ErrorScreenPreviewContent() {
    // Unlike the confirmed preview, isInlineMessageVisible is true here. The message pairs ERROR
    // styling with a RETRY action and a Retry label.
    BookingDetailsScreen(
        viewState = BookingOverviewViewModel.State(
            isInlineMessageVisible = true,
            inlineMessage = BookingOverviewViewModel.State.InlineMessage(
                buttonType = BookingOverviewViewModel.ButtonType.ERROR,
                title = ResString.String("Something went wrong"),
                body = ResString.String("We were unable to place your taxi order. Please try again later."),
                actionLabel = ResString.String("Retry"),
                action = BookingOverviewViewModel.ButtonAction.RETRY,
            ),
            bookingOverviewScreen = TEST_BOOKING_OVERVIEW_SCREEN,
        ),
    )
}
