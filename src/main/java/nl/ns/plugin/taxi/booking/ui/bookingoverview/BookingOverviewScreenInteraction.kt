/*
 * Bundles the booking overview screen's event callbacks into one value; each defaults to a no-op,
 * so callers supply only the handlers they need.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import nl.ns.plugin.taxi.booking.ui.common.ButtonAction

data class BookingOverviewScreenInteraction(
    val onBackButtonClicked: () -> Unit = {},
    val onOrderTaxiButtonClicked: () -> Unit = {},
    val onInlineMessageButtonClicked: (ButtonAction) -> Unit = {},
    val onButtonClickInGenericErrorMessage: () -> Unit = {},
    val onCallTaxiNumberClicked: (String) -> Unit = {},
    val onCancelBookingButtonClicked: () -> Unit = {},
    val onCancelBookingDialogDismissedClicked: () -> Unit = {},
    val onCancelBookingDialogConfirmClicked: () -> Unit = {},
)
