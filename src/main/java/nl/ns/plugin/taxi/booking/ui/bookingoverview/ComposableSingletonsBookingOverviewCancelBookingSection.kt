/*
 * Holds three fixed composable lambdas, each rendering BookingOverviewCancelBookingSection with a
 * canned cancel-booking state: one cancellable, one not cancellable, and one cancellable with
 * isLoading set. Each lambda passes its own private no-op click handler, so pressing the cancel
 * action changes nothing.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import androidx.compose.runtime.Composable
import nl.ns.plugin.taxi.booking.ui.test.TEST_CANCEL_BOOKING_CANCELLABLE
import nl.ns.plugin.taxi.booking.ui.test.TEST_CANCEL_BOOKING_NOT_CANCELLABLE

@Suppress("ktlint:standard:function-naming")
internal val cancellableSectionLambda: @Composable () -> Unit = {
    BookingOverviewCancelBookingSection(
        cancelBookingState = TEST_CANCEL_BOOKING_CANCELLABLE,
        onCancelBookingClicked = ::ignoreCancellableClick
    )
}

@Suppress("ktlint:standard:function-naming")
internal val notCancellableSectionLambda: @Composable () -> Unit = {
    BookingOverviewCancelBookingSection(
        cancelBookingState = TEST_CANCEL_BOOKING_NOT_CANCELLABLE,
        onCancelBookingClicked = ::ignoreNotCancellableClick
    )
}

@Suppress("ktlint:standard:function-naming")
internal val expandedCancellableSectionLambda: @Composable () -> Unit = {
    BookingOverviewCancelBookingSection(
        isLoading = true,
        cancelBookingState = TEST_CANCEL_BOOKING_CANCELLABLE,
        onCancelBookingClicked = ::ignoreExpandedCancellableClick
    )
}

private fun ignoreNotCancellableClick() = Unit

private fun ignoreCancellableClick() = Unit

private fun ignoreExpandedCancellableClick() = Unit
