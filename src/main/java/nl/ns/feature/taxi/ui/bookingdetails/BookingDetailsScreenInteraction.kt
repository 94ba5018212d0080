/*
 * Groups the booking details screen's click callbacks, each defaulting to a no-op.
 */
package nl.ns.feature.taxi.ui.bookingdetails

internal data class BookingDetailsScreenInteraction(
    val onBackButtonClicked: () -> Unit = {},
    val onOrderTaxiButtonClicked: () -> Unit = {},
    val onInlineMessageButtonClicked: (BookingOverviewViewModel.ButtonAction) -> Unit = {},
)
