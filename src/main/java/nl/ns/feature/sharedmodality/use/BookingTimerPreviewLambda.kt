/*
 * Renders only the bottom sheet content for a USAGE_ACTIVE sample booking, using the value
 * 1:45:38, which has three colon-separated parts where the full-screen sample has two.
 */
package nl.ns.feature.sharedmodality.use

import androidx.compose.runtime.Composable
import nl.ns.feature.sharedmodality.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

@Suppress("FunctionName")
internal object BookingTimerPreviewLambda {
    @Composable
    fun invoke() {
        bottomSheetContent(
            bookingState = ActiveBookingViewModel.BookingState(booking = BookingDetails("testId", BookingState.USAGE_ACTIVE, "1:45:38")),
            interaction = previewInteraction
        )
    }
}
