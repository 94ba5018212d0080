/*
 * Defines four sample inline messages as InlineMessageState.Content: two errors, one success and
 * one informative, each with a type, title, text and a fourth argument. The input-validation error
 * passes null as that fourth argument, while the other three pass a label such as "Retry". The
 * confirmed and informative messages are used by the overview screen fixtures in this package.
 */
package nl.ns.plugin.taxi.booking.ui.test

import nl.ns.plugin.taxi.booking.domain.model.InlineMessageState

private val inputValidationErrorMessage = InlineMessageState.Content(
    InlineMessageState.Content.Type.ERROR,
    "We don't know that train station",
    "Try some different location, maybe that works",
    null
)

val TEST_BOOKING_INPUT_VALIDATION_ERROR_MESSAGE
    get() = inputValidationErrorMessage

private val bookingFailedErrorMessage = InlineMessageState.Content(
    InlineMessageState.Content.Type.ERROR,
    "Something went wrong",
    "Now you better retry it, maybe that works",
    "Retry"
)

val TEST_BOOKING_FAILED_ERROR_MESSAGE
    get() = bookingFailedErrorMessage

private val bookingConfirmedMessage = InlineMessageState.Content(
    InlineMessageState.Content.Type.SUCCESS,
    "You did it!",
    "Now you can view your bookings on some other screen",
    "Go to your bookings"
)

val TEST_BOOKING_CONFIRMED_MESSAGE
    get() = bookingConfirmedMessage

private val bookingInformativeMessage = InlineMessageState.Content(
    InlineMessageState.Content.Type.INFORMATIVE,
    "Your booking has been cancelled",
    "We successfully cancelled this taxi booking",
    "Back to my bookings"
)

val TEST_BOOKING_INFORMATIVE_MESSAGE
    get() = bookingInformativeMessage
