/*
 * Builds the generic error messages shown inline on two taxi screens, both using the same title
 * and message string resources.
 */
package nl.ns.feature.taxi.ui

import nl.ns.feature.taxi.R
import nl.ns.feature.taxi.ui.bookingdetails.BookingOverviewViewModel
import nl.ns.feature.taxi.ui.configurebooking.ConfigureBookingViewModel
import nl.ns.framework.localization.ResString

/**
 * The configure-booking variant passes only the title and the message.
 */
internal fun getGenericErrorMessage() =
    ConfigureBookingViewModel.State.Content.InlineMessage(
        ResString.ResId(R.string.generic_error_title),
        ResString.ResId(R.string.generic_error_message),
    )

/**
 * The overview variant adds an ERROR button wired to the RETRY action.
 */
internal fun getGenericRetryErrorMessage() =
    BookingOverviewViewModel.State.InlineMessage(
        BookingOverviewViewModel.ButtonType.ERROR,
        ResString.ResId(R.string.generic_error_title),
        ResString.ResId(R.string.generic_error_message),
        buttonAction = BookingOverviewViewModel.ButtonAction.RETRY
    )
