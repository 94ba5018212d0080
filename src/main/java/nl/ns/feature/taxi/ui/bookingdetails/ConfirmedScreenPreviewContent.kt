/*
 * Renders the booking details screen in the IDE preview for the state after a taxi order succeeds.
 * It uses the shared test booking and literal strings instead of a view model.
 */
package nl.ns.feature.taxi.ui.bookingdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.ns.framework.localization.ResString
import nl.ns.lib.taxi.model.TEST_BOOKING_OVERVIEW_SCREEN

@Preview(name = "Confirmed")
@PreviewLightDark
@Composable
internal fun ConfirmedScreenPreviewContent() {
    // The success message has SUCCESS styling and a SHOW_OVERVIEW action. Because
    // isInlineMessageVisible is false, the state marks that message as hidden.
    BookingDetailsScreen(
        viewState = BookingOverviewViewModel.State(
            isInlineMessageVisible = false,
            inlineMessage = BookingOverviewViewModel.State.InlineMessage(
                buttonType = BookingOverviewViewModel.ButtonType.SUCCESS,
                title = ResString.String("Your taxi has been ordered"),
                body = ResString.String("Find your ride in the app."),
                actionLabel = ResString.String("Review your trips."),
                action = BookingOverviewViewModel.ButtonAction.SHOW_OVERVIEW,
            ),
            bookingOverviewScreen = TEST_BOOKING_OVERVIEW_SCREEN,
        ),
    )
}
